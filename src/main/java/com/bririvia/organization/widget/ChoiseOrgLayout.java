/*
 * Self-inflating panel of organization choices that hides itself on any click and then, depending
 * on which child was pressed, opens the join, switch or register organization screen. One click
 * handler instance is attached to the panel itself, an inner container and the four buttons, so
 * every tap is routed through the same switch on the view id.
 */
package com.bririvia.organization.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bririvia.organization.activity.company.OrgRegisterOrgActivity;
import com.bririvia.organization.activity.company.OrgSwitchOrgActivity;
import com.bririvia.wutopon.Activity.QRCodeActivity;
import com.bririvia.wutopon.parent.R;

public class ChoiseOrgLayout extends LinearLayout {

    private static final String TAG = "HomePictureLayout.java";

    private View mAddOrgBtn;
    private View mCancelBtn;
    private View mSwitchOrgBtn;
    private View mRegisterOrgBtn;

    public ChoiseOrgLayout(Context context) {
        super(context);
        initView();
    }

    public ChoiseOrgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChoiseOrgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChoiseOrgLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private class ChoiseOrgClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            // Hiding comes before the switch, so taps on the panel background, the inner
            // container, the cancel button or any view with an unlisted id just dismiss the panel.
            setVisibility(GONE);
            switch (v.getId()) {
                case R.id.join_to_org_btn:
                    // 加入机构
                    QRCodeActivity.start((Activity) context);
                    break;
                case R.id.switch_org_btn:
                    // 切换机构
                    OrgSwitchOrgActivity.start(v.getContext());
                    break;
                case R.id.register_org_btn:
                    // 注册机构
                    OrgRegisterOrgActivity.start(v.getContext());
                    break;
                case R.id.org_choise_org_layout:
                    break;
                case R.id.cancelBtn:
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        // Inflates the layout into this view; the findViewById calls below search these inflated
        // children, so they must come after this line.
        inflate(getContext(), R.layout.choise_org_layout, this);

        mAddOrgBtn = findViewById(R.id.join_to_org_btn);
        mSwitchOrgBtn = findViewById(R.id.switch_org_btn);
        mRegisterOrgBtn = findViewById(R.id.register_org_btn);
        mCancelBtn = findViewById(R.id.cancelBtn);

        ChoiseOrgClickHandler handler = new ChoiseOrgClickHandler();
        setOnClickListener(handler);
        findViewById(R.id.org_choise_org_layout).setOnClickListener(handler);
        mAddOrgBtn.setOnClickListener(handler);
        mSwitchOrgBtn.setOnClickListener(handler);
        mRegisterOrgBtn.setOnClickListener(handler);
        mCancelBtn.setOnClickListener(handler);
    }

}
