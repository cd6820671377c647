/*
 * Compound header view that inflates its own layout once and fills it from a Roster through
 * showRoster. It holds no data of its own, so it keeps showing the last roster passed in.
 */
package com.bririvia.organization.overduecost.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.Roster;
import com.bririvia.Model.YearBean;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

/**
 * Header of the payment list: avatar, name, grade and class, and the care types of the chosen
 * child.
 */
public class OrgPayCostListHeadItem extends LinearLayout {

    private ImageView avatarIv;
    private TextView nameTv;
    private TextView gradeTv;
    private TextView typeTv;

    public OrgPayCostListHeadItem(Context context) {
        super(context);
        initView();
    }

    public OrgPayCostListHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrgPayCostListHeadItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates into this view itself, so the ids found below are children of this header; all
     * three constructors run it, so the views exist whether the header is built in code or from
     * XML.
     */
    private void initView() {
        inflate(getContext(), R.layout.org_pay_cost_list_head_item, this);
        avatarIv = (ImageView) findViewById(R.id.org_pay_cost_head_avatar_iv);
        nameTv = (TextView) findViewById(R.id.org_pay_cost_head_name_tv);
        gradeTv = (TextView) findViewById(R.id.org_pay_cost_head_grade_tv);
        typeTv = (TextView) findViewById(R.id.org_pay_cost_head_type_tv);
    }

    /**
     * Shows the given child; the grade is the one YearBean derives from the year, followed by the
     * class or the default class name.
     */
    public void showRoster(Roster roster) {
        // The roster must not be null. A missing image URL becomes an empty string, and the
        // default avatar is passed for both fallback images.
        ImageLoaderUtil.displayImage3(getContext(), !TextUtils.isEmpty(roster.user_img) ? roster.user_img : "", avatarIv,
                R.drawable.default_avatar, R.drawable.default_avatar);
        nameTv.setText(roster.user_name);
        // The grade text from YearBean and the class name are joined with no separator; an empty
        // class name falls back to roster_default_class_str.
        gradeTv.setText(YearBean.getInstance().getYearToGrade(roster.year)
                + (!TextUtils.isEmpty(roster.grade) ? roster.grade : getContext().getString(R.string.roster_default_class_str)));
        // getTgZtName must not return null, because its result is trimmed.
        typeTv.setText(roster.getTgZtName().trim());
    }
}
