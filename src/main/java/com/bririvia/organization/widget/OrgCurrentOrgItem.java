/*
 * Shows the user's organizations as rows inside an inflated container, marking the one whose id
 * matches the current organization. setOrgInfoList rebuilds the rows from a list, getItem inflates
 * and styles each row and attaches a click listener chosen by whether the row is current, and
 * changeOrgThread starts an institution load for an id with a callback holding this view.
 */
package com.bririvia.organization.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.OrgInfo;
import com.bririvia.org.InstitutionLoaderImpl;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;

import java.util.List;

public class OrgCurrentOrgItem extends LinearLayout {

    private LinearLayout mLinearLayout;
    private static final String OrgCurrentOrgItem = "OrgCurrentOrgItem";
    /**
     * Stored by setOrgInfoList only when the list is non-null, so it stays null until such a call.
     */
    BaseActivity baseActivity;

    public OrgCurrentOrgItem(Context context) {
        super(context);
        initView();
    }

    public OrgCurrentOrgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrgCurrentOrgItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrgCurrentOrgItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates a detached row (null root) that the caller adds to mLinearLayout. A null or empty
     * image url still goes to the image loader, with the default avatar as placeholder and error
     * image.
     */
    private View getItem(OrgInfo info, int orgId) {
        View v = inflate(getContext(), R.layout.org_tab_me_cur_org_item, null);

        View shadowView = v.findViewById(R.id.shadow_view);
        CircleImageView orgAvatarIv = (CircleImageView) v.findViewById(R.id.org_avatar_iv);
        TextView orgOrgNameTv = (TextView) v.findViewById(R.id.org_org_name_tv);
        TextView orgOrgAddressTv = (TextView) v.findViewById(R.id.org_org_address_tv);
        View orgItemRightArrows = v.findViewById(R.id.org_item_right_arrows);
        TextView orgSwitchTvBtn = (TextView) v.findViewById(R.id.org_switch_tv_btn);

        orgSwitchTvBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        orgSwitchTvBtn.getPaint().setAntiAlias(true);

        String url = "";
        if (info != null && !TextUtils.isEmpty(info.org_img)) {
            url = info.org_img;
        }
        ImageLoaderUtil.displayImage3(getContext(), url, orgAvatarIv, R.drawable.default_avatar, R.drawable
                .default_avatar);

        orgOrgNameTv.setText(info.org_name);
        orgOrgAddressTv.setText(info.org_adress);

        // The current row hides shadow and switch label, shows the arrow and gets a highlighted
        // border; others show shadow and underlined switch label and get a confirm listener. For
        // rows with ids 3 and 7 and orgId 7, only the second row is styled as current.
        if (info.org_id.intValue() == orgId) {//当前机构
            shadowView.setVisibility(View.GONE);
            orgSwitchTvBtn.setVisibility(View.GONE);
            orgItemRightArrows.setVisibility(View.VISIBLE);
            v.setOnClickListener(new OrgItemClickListener(this, info));
            orgAvatarIv.setBorderColor(getResources().getColor(R.color.text_heightlight_02));
        } else {//除当前机构之外的机构
            orgAvatarIv.setBorderColor(getResources().getColor(R.color.white));
            shadowView.setVisibility(View.VISIBLE);
            orgSwitchTvBtn.setVisibility(View.VISIBLE);
            orgItemRightArrows.setVisibility(View.GONE);
            v.setOnClickListener(new ChangeOrgConfirmListener(this, info));
        }

        return v;
    }

    private void initView() {
        inflate(getContext(), R.layout.org_tab_me_cur_org_layout, this);
        mLinearLayout = (LinearLayout) findViewById(R.id.cur_org_layout);

        // The more-switch button gets its listener once here; setOrgInfoList may later hide it but
        // has no path that shows it again.
        findViewById(R.id.more_switch_btn).setOnClickListener(new ChangeOrgClickListener(this));
    }

    public void changeOrgThread(int orgId) {
        OrgChangeCallback callback = new OrgChangeCallback(this);
        InstitutionLoaderImpl request = new InstitutionLoaderImpl();
        // The id is sent as its decimal text, e.g. 42 becomes "42".
        request.loadInstitution("" + orgId, callback);
    }

    public void setOrgInfoList(List<OrgInfo> data, int orgId, BaseActivity activity) {
        // A null list hides the more-switch button and keeps whatever rows are already shown; an
        // empty list clears the rows and adds none.
        if (data == null) {
            findViewById(R.id.more_switch_btn).setVisibility(GONE);
            return;
        } else {
            this.baseActivity = activity;
            if (mLinearLayout != null) {
                mLinearLayout.removeAllViews();
            }

            for (OrgInfo info : data) {
                mLinearLayout.addView(getItem(info, orgId));
            }
        }
    }
}
