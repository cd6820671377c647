/*
 * Shows the organization's company details. onCreate sets the layout, wires the title back arrow
 * and binds the icon, name, campus name and address views. It then requests the organization for
 * the current user's institution_id, with CompanyOrgSubscriber handling the result.
 */
package com.bririvia.organization.activity.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.UserBean;
import com.bririvia.org.OrgLoaderImpl;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

public class OrgCompanyActivity extends BaseActivity {

    private View titleLeftArrow;

    private TitleBackClickListener backClickListener;

    private void initTitle(){
        backClickListener = new TitleBackClickListener();
        titleLeftArrow = findViewById(R.id.title_left_arrow);
        titleLeftArrow.setOnClickListener(backClickListener);
    }

    ImageView companyIcon;
    TextView companyName;
    TextView campusName;
    TextView campusAddress;

    private void initViews(){
        companyIcon = (ImageView) findViewById(R.id.org_about_company_icon_iv);
        companyName = (TextView) findViewById(R.id.org_about_company_name_tv);
        campusName = (TextView) findViewById(R.id.org_about_campus_name_tv);
        campusAddress = (TextView) findViewById(R.id.org_about_campus_address_tv);
    }

    /**
     * Without a UserBean instance, neither the progress indicator nor the request starts, and the
     * views keep their layout defaults.
     */
    private void loadCompanyInfo(){
        CompanyOrgSubscriber companyOrgSubscriber = new CompanyOrgSubscriber(this);
        if( UserBean.getInstance(this) != null) {
            showProgress();
            new OrgLoaderImpl().loadOrg(UserBean.getInstance(this).institution_id, companyOrgSubscriber);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.org_company_layout);
        initTitle();
        initViews();
        loadCompanyInfo();
    }
    /**
     * Finishes the screen when the title's left arrow is tapped. Other view ids are ignored.
     */
    private class TitleBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
            }


        }
    }
}
