/*
 * Shows and edits one organization's profile (name, address, nearby schools, remarks, avatar and
 * three picture lists), either for an existing organization or, when isRegister is set, for a new
 * registration. onCreate reads the extras written by start, asks OrgLoaderImpl for the full record
 * when one was passed, and then builds the views. Each editable row opens another screen for a
 * result, and onActivityResult writes the returned values into orgInfo, schools or the views and
 * sets hasChanged. submitOrg gathers views and fields back into orgInfo and passes it to saveOrg.
 * It runs from the commit button in register mode, or from exitPage when something changed outside
 * register mode.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.StringUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.SchoolInfo;
import com.bririvia.Model.UserInfo;
import com.bririvia.org.OrgLoaderImpl;
import com.bririvia.org.OrgSaverImpl;
import com.bririvia.organization.widget.ChoiseOrgLayout;
import com.bririvia.organization.widget.DalvomexTagGroup;
import com.bririvia.wutopon.Activity.BasePictureActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChoisePictureLayout;
import com.bririvia.wutopon.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrgCurrentOrgActivity extends BasePictureActivity {
    private ClickListener clickListener;
    private ChoiseOrgLayout choiseOrgLayout;
    private TextView orgNameView, addressView;
    private DalvomexTagGroup tagGroup;
    private ChoisePictureLayout choisePictureLayout;
    CircleImageView avatarView;
    private TextView certificateCountView, environmentCountView, equipmentCountView;
    private RelativeLayout certificateLayout, environmentLayout, equipmentLayout;
    OrgInfo orgInfo;
    private Button commitButton;
    private TextView remarksView;
    /**
     * Working copy of the nearby schools: bindOrgInfo and the 4103 result replace its contents,
     * and submitOrg copies it into orgInfo.school.
     */
    private ArrayList<SchoolInfo> schools = new ArrayList<SchoolInfo>();
    /**
     * Avatar URL that submitOrg writes into orgInfo.org_img, or an empty string when this is
     * empty; bindOrgInfo sets it only from a non-empty org_img.
     */
    String orgImg;
    /**
     * Set by every successful result handler from 4101 to 4121; exitPage reads it to decide
     * between saving and just finishing.
     */
    boolean hasChanged = false;
    /**
     * Chooses register mode: it changes the title, shows the commit button, stamps user_id on save
     * and unlocks editing even without the role check.
     */
    boolean isRegister = false;

    /**
     * Request code 4100 lets the caller pick out this screen's result. orgInfo is left out of the
     * intent when null, and onCreate then starts from an empty OrgInfo.
     */
    public static void start(Activity activity, OrgInfo orgInfo, boolean isRegister) {
        Intent i = new Intent();
        if (orgInfo != null) {
            i.putExtra("orgInfo", orgInfo);
        }
        i.putExtra("isRegister", isRegister);
        i.setClass(activity, OrgCurrentOrgActivity.class);
        activity.startActivityForResult(i, 4100);
    }

    /**
     * Copies a loaded record into the views and into schools and orgImg; a null record changes
     * nothing.
     */
    void bindOrgInfo(OrgInfo orgInfo) {
        if (orgInfo != null) {
            orgNameView.setText(orgInfo.org_name);
            // The school list and its tags are replaced only when the record has schools;
            // otherwise the current list and tags stay as they are.
            if (orgInfo.school != null && orgInfo.school.size() > 0) {
                List<String> tags = new ArrayList<>();
                // Clears the existing list in place when it has entries, so the same list object
                // is kept; otherwise a fresh list is made.
                if (schools != null && schools.size() > 0) {
                    schools.clear();
                } else {
                    schools = new ArrayList<>();
                }
                schools.addAll(orgInfo.school);
                for (SchoolInfo tag : schools) {
                    if (tag != null && !TextUtils.isEmpty(tag.school_name)) {
                        tags.add(tag.school_name);
                    }
                }
                tagGroup.setTags(tags);
            }
            remarksView.setText(orgInfo.remarks);
            // Each count shows the list size, or "0" for a null or empty list; for example, three
            // certificates show "3".
            certificateCountView.setText(orgInfo.certificate_list != null && orgInfo.certificate_list.size() > 0 ? "" + orgInfo.certificate_list.size() : "0");
            environmentCountView.setText(orgInfo.environment_list != null && orgInfo.environment_list.size() > 0 ? "" + orgInfo.environment_list.size() : "0");
            equipmentCountView.setText(orgInfo.equipment_list != null && orgInfo.equipment_list.size() > 0 ? "" + orgInfo.equipment_list.size() : "0");
            // The four address parts are joined with single spaces after each passes through
            // StringUtil.nullToEmpty.
            addressView.setText(StringUtil.nullToEmpty(orgInfo.sheng_name) + " " + StringUtil.nullToEmpty(orgInfo.city_name) + " " + StringUtil.nullToEmpty(orgInfo.xian_name) + " " + StringUtil.nullToEmpty(orgInfo.org_adress));
            if (!TextUtils.isEmpty(orgInfo.org_img)) {
                orgImg = orgInfo.org_img;
            }
            // orgInfo is known to be non-null here, so the check only guards org_img;
            // default_avatar is passed as both fallback drawables for an empty or failed URL.
            ImageLoaderUtil.displayImage3(this, orgInfo != null && !TextUtils.isEmpty(orgInfo.org_img) ? orgInfo.org_img : "", avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        }
    }

        /**
         * Runs ImageUploadTask on a new background thread so the upload does not block the UI
         * thread.
         */
        void uploadImage(String imgPath) {
            new Thread(new ImageUploadTask(this, imgPath)).start();
        }

        /**
         * Must run after onCreate has set isRegister and clickListener, because the title, commit
         * button visibility and every click handler read them here.
         */
        private void initViews() {
            setContentView(R.layout.org_current_org_layout);
            commitButton = (Button) findViewById(R.id.org_me_commit_register_id);
            avatarView = (CircleImageView) findViewById(R.id.org_mine_avatar_iv);
            orgNameView = (TextView) findViewById(R.id.org_name_tv);
            addressView = (TextView) findViewById(R.id.address_name_tv);
            tagGroup = (DalvomexTagGroup) findViewById(R.id.tag_group);
            choiseOrgLayout = (ChoiseOrgLayout) findViewById(R.id.choise_org_layout);
            choisePictureLayout = (ChoisePictureLayout) findViewById(R.id.take_picture_layout);
            TextView titleTV = (TextView) findViewById(R.id.title_roll_book);
            // Register mode shows the registration title and commit button; otherwise the commit
            // button is gone and saving happens through exitPage.
            if (isRegister) {
                titleTV.setText(R.string.org_me_register_org_str);
                commitButton.setVisibility(View.VISIBLE);
            } else {
                titleTV.setText(R.string.org_current_org_title);
                commitButton.setVisibility(View.GONE);
            }
            certificateLayout = (RelativeLayout) findViewById(R.id.item_layout_01_id);
            environmentLayout = (RelativeLayout) findViewById(R.id.item_layout_02_id);
            equipmentLayout = (RelativeLayout) findViewById(R.id.item_layout_03_id);
            remarksView = (TextView) findViewById(R.id.content_tv);
            // event
            avatarView.setOnClickListener(clickListener);
            remarksView.setOnClickListener(clickListener);
            certificateCountView = (TextView) findViewById(R.id.item_num_tv_01);
            environmentCountView = (TextView) findViewById(R.id.item_num_tv_02);
            equipmentCountView = (TextView) findViewById(R.id.item_num_tv_03);
            certificateLayout.setOnClickListener(clickListener);
            environmentLayout.setOnClickListener(clickListener);
            equipmentLayout.setOnClickListener(clickListener);
            findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
            findViewById(R.id.more_btn).setOnClickListener(clickListener);
            findViewById(R.id.item_org_name).setOnClickListener(clickListener);
            findViewById(R.id.item_org_address).setOnClickListener(clickListener);
            findViewById(R.id.item_org_nearby_school).setOnClickListener(clickListener);
            commitButton.setOnClickListener(clickListener);
            // Runs last, after avatarView is found, because setupPictureCallback skips
            // registration while avatarView is null.
            setupPictureCallback();
        }

        /**
         * Needs a non-null orgInfo, since the load is keyed by orgInfo.org_id. The progress
         * indicator is shown before the request and the result goes to CurrentOrgSubscriber.
         */
        private void loadOrgDetail(OrgInfo orgInfo) {
            showProgress();
            CurrentOrgSubscriber sub = new CurrentOrgSubscriber(this);
            OrgLoaderImpl loader = new OrgLoaderImpl();
            loader.loadOrg(orgInfo.org_id, sub);
        }

        private void setupPictureCallback() {
            // The picture choice listener is set only when avatarView exists and mActivity is a
            // BasePictureActivity.
            if (avatarView != null && this.mActivity != null && this.mActivity instanceof BasePictureActivity) {
                ((BasePictureActivity) this.mActivity).setOnImageChoiceListener(new CurrentOrgPictureCallback(this));
            }
        }


        /**
         * Passes the filled record and an OrgSaveCallback holding this activity and the same
         * record to OrgSaverImpl.save.
         */
        private void saveOrg(OrgInfo orgInfo) {
            OrgSaveCallback back = new OrgSaveCallback(this, orgInfo);
            OrgSaverImpl saver = new OrgSaverImpl();
            saver.save(orgInfo, back);
        }

        /**
         * Outside register mode, leaving with pending edits saves instead of finishing. In
         * register mode, leaving never saves, because only the commit button submits there.
         */
        private void exitPage() {
            if (hasChanged && !isRegister) {
                submitOrg();
            } else {
                finish();
            }
        }

        /**
         * A blank name shows a toast and returns without saving, so exitPage leaves the user on
         * the page. Otherwise name, schools, image, remarks and, when registering, user_id are
         * copied into orgInfo before saving.
         */
        void submitOrg() {
            if (orgInfo == null) {
                orgInfo = new OrgInfo();
            }
            // An absent image is sent as an empty string rather than null.
            if (!TextUtils.isEmpty(orgImg)) {
                orgInfo.org_img = orgImg;
            } else {
                orgInfo.org_img = "";
            }
            if (orgNameView.getText() == null || TextUtils.isEmpty(orgNameView.getText().toString())) {
                ToastUtil.show(this, getString(R.string.org_me_org_name_empty_str));
            } else {
                orgInfo.org_name = orgNameView.getText().toString();
                // Reuses orgInfo.school, cleared, when it exists, so the record always ends up
                // holding exactly the entries in schools. With no schools it gets an empty list,
                // never null.
                if (schools != null && schools.size() > 0) {
                    if (orgInfo.school == null) {
                        orgInfo.school = new ArrayList<SchoolInfo>();
                    } else if (orgInfo.school != null && orgInfo.school.size() > 0) {
                        orgInfo.school.clear();
                    }
                    orgInfo.school.addAll(schools);
                } else {
                    orgInfo.school = new ArrayList<SchoolInfo>();
                }
                // Only a registration stamps the current user's id, as a string, onto the record.
                if (isRegister) {
                    UserInfo user = UserInfo.getInstance(this);
                    if (user != null) {
                        orgInfo.user_id = "" + user.user_id;
                    }
                }
                orgInfo.remarks = remarksView.getText().toString();
                saveOrg(orgInfo);
            }
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case handles the screen started with that request code. The 4101 to 4121 cases act
        // only on RESULT_OK with data, and they dereference orgInfo, which onCreate always sets.
        switch (requestCode) {
            case 80:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getExtras().getString("result");
                }
                break;
            // Name editor result: the new name is held only in orgNameView until submitOrg reads
            // it back.
            case 4101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    String orgName = bun.getString("content");
                    orgNameView.setText(orgName);
                }
                break;
            // Address editor result: all eight values go straight into orgInfo.
            case 4102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    orgInfo.sheng_name = bun.getString("sheng_name");
                    orgInfo.city_name = bun.getString("city_name");
                    orgInfo.xian_name = bun.getString("xian_name");
                    orgInfo.province = bun.getString("province");
                    orgInfo.city = bun.getString("city");
                    orgInfo.county = bun.getString("county");
                    orgInfo.org_adress = bun.getString("address");
                    orgInfo.org_code = bun.getString("code");

                    // The summary joins the non-empty parts with no separator and adds the zip
                    // code after one space. For example, P, C, X, "Road 1" and "100" give "PCXRoad
                    // 1 100".
                    String add = "";
                    if (!TextUtils.isEmpty(orgInfo.sheng_name)) {
                        add += orgInfo.sheng_name;
                    }
                    if (!TextUtils.isEmpty(orgInfo.city_name)) {
                        add += orgInfo.city_name;
                    }
                    if (!TextUtils.isEmpty(orgInfo.xian_name)) {
                        add += orgInfo.xian_name;
                    }
                    if (!TextUtils.isEmpty(orgInfo.org_adress)) {
                        add += orgInfo.org_adress;
                    }
                    if (!TextUtils.isEmpty(orgInfo.org_code)) {
                        add += " " + orgInfo.org_code;
                    }
                    addressView.setText(add);
                }
                break;
            // Schools result: the list is replaced with the returned "schoolInfos", or emptied
            // when it is absent, and tags are rebuilt from entries that have a school_name.
            case 4103:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    ArrayList<SchoolInfo> list = (ArrayList) bun.get("schoolInfos");
                    List<String> tags = new ArrayList<>();
                    if (schools != null && schools.size() > 0) {
                        schools.clear();
                    } else {
                        schools = new ArrayList<>();
                    }
                    if (list != null && list.size() > 0) {
                        schools.addAll(list);
                    }
                    for (SchoolInfo tag : schools) {
                        if (tag != null && !TextUtils.isEmpty(tag.school_name)) {
                            tags.add(tag.school_name);
                        }
                    }
                    tagGroup.setTags(tags);
                }
                break;
            // Remarks editor result: the text is held in remarksView until submitOrg copies it
            // into orgInfo.remarks.
            case 4118:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    String score = bun.getString("content");
                    remarksView.setText(score);
                }
                break;
            // The three picture cases match 4119 certificates, 4120 environment and 4121
            // equipment; each replaces its list with "picList" and shows the new size.
            case 4119:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    ArrayList val = (ArrayList) bun.get("picList");
                    // Clears a non-empty list in place, otherwise creates one, so the count below
                    // never reads a null list. A missing picList leaves it empty and shows "0".
                    if (orgInfo.certificate_list != null && orgInfo.certificate_list.size() > 0) {
                        orgInfo.certificate_list.clear();
                    } else {
                        orgInfo.certificate_list = new ArrayList<>();
                    }
                    if (val != null && val.size() > 0) {
                        orgInfo.certificate_list.addAll(val);
                    }
                    certificateCountView.setText("" + orgInfo.certificate_list.size());
                }
                break;
            case 4120:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    ArrayList val = (ArrayList) bun.get("picList");
                    if (orgInfo.environment_list != null && orgInfo.environment_list.size() > 0) {
                        orgInfo.environment_list.clear();
                    } else {
                        orgInfo.environment_list = new ArrayList<>();
                    }
                    if (val != null && val.size() > 0) {
                        orgInfo.environment_list.addAll(val);
                    }
                    environmentCountView.setText("" + orgInfo.environment_list.size());
                }
                break;
            case 4121:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle bun = data.getExtras();
                    hasChanged = true;
                    ArrayList val = (ArrayList) bun.get("picList");
                    if (orgInfo.equipment_list != null && orgInfo.equipment_list.size() > 0) {
                        orgInfo.equipment_list.clear();
                    } else {
                        orgInfo.equipment_list = new ArrayList<>();
                    }
                    if (val != null && val.size() > 0) {
                        orgInfo.equipment_list.addAll(val);
                    }
                    equipmentCountView.setText("" + orgInfo.equipment_list.size());
                }
                break;
            default:
                break;

        }
    }

    /**
     * Edits are allowed when BaseInfo.getHasRoleType is true or in register mode. The picture rows
     * open even without that, with the flag passed on as the editable argument.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // The back arrow and more_btn both leave through exitPage, so each may save first.
                case R.id.title_left_arrow:
                    exitPage();
                    break;
                case R.id.more_btn:
                    exitPage();
                    break;
                case R.id.org_mine_avatar_iv:
                    // Tapping the avatar toggles the picture chooser between visible and gone.
                    if (BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister) {
                        if (choisePictureLayout.getVisibility() == View.VISIBLE) {
                            choisePictureLayout.setVisibility(View.GONE);
                        } else {
                            choisePictureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.org_me_commit_register_id:
                    submitOrg();
                    break;
                case R.id.item_org_name:
                    if (BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister) {
                        OrgRegisterOrgActivity.startForResult(OrgCurrentOrgActivity.this, orgNameView.getText() != null && !TextUtils.isEmpty(orgNameView.getText().toString()) ? orgNameView.getText().toString() : "", 4101, "1");
                    }
                    break;
                case R.id.item_org_address:
                    if (BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister) {
                        // orgInfo is made non-null before its address fields are handed to the
                        // address editor; the result comes back under 4102.
                        if (orgInfo == null) {
                            orgInfo = new OrgInfo();
                        }
                        OrgMotifySchoolActivity.start(OrgCurrentOrgActivity.this, orgInfo.sheng_name, orgInfo.city_name, orgInfo.xian_name, orgInfo.org_adress, orgInfo.province, orgInfo.city, orgInfo.county, orgInfo.org_code);
                    }
                    break;
                case R.id.item_org_nearby_school:
                    if (BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister) {
                        OrgNearbySchoolActivity.start(OrgCurrentOrgActivity.this, schools, orgInfo.sheng_name, orgInfo.city_name, orgInfo.xian_name);
                    }
                    break;
                case R.id.content_tv:
                    if (BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister) {
                        OrgRegisterOrgActivity.startForResult(OrgCurrentOrgActivity.this, remarksView.getText() != null && !TextUtils.isEmpty(remarksView.getText().toString()) ? remarksView.getText().toString() : "", 4118, "2");
                    }
                    break;
                // Passes the current list so the picture screen can show it; the returned picList
                // replaces it in the 4119 handler.
                case R.id.item_layout_01_id:
                    OrgAddOrgPictureActivity.start(OrgCurrentOrgActivity.this, 4119, BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister ? true : false, orgInfo.certificate_list, "1");
                    break;
                case R.id.item_layout_02_id:
                    OrgAddOrgPictureActivity.start(OrgCurrentOrgActivity.this, 4120, BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister ? true : false, orgInfo.environment_list, "2");
                    break;
                case R.id.item_layout_03_id:
                    OrgAddOrgPictureActivity.start(OrgCurrentOrgActivity.this, 4121, BaseInfo.getHasRoleType(OrgCurrentOrgActivity.this) || isRegister ? true : false, orgInfo.equipment_list, "3");
                    break;

            }
        }
    }

    /**
     * Back press takes the same path as the back arrow, so pending edits are saved outside
     * register mode.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * When a record was passed, loading starts before the views exist; in every branch orgInfo
     * ends up non-null before initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews, which hands this listener to each view; null at that point
        // would leave the views with no listener.
        clickListener = new ClickListener();
        if (getIntent() != null && getIntent().getExtras() != null) {
            orgInfo = (OrgInfo) getIntent().getExtras().get("orgInfo");
            isRegister = getIntent().getExtras().getBoolean("isRegister");
            if (orgInfo != null) {
                loadOrgDetail(orgInfo);
            } else {
                orgInfo = new OrgInfo();
            }
        } else {
            orgInfo = new OrgInfo();
        }
        initViews();
    }

}
