/*
 * Edits a postal address: a region chosen on a ChooseAddressWheel, plus a typed detail address and
 * zip code, prefilled from the extras that start writes. onAddressChange updates the region names
 * and codes whenever the wheel selection changes. ok returns all eight values under the same keys
 * they arrived with, which the caller reads back in its 4102 handler.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvomex.citywheel.view.ChooseAddressWheel;
import com.dalvomex.citywheel.view.listener.OnAddressChangeListener;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

public class OrgMotifySchoolActivity extends BaseActivity implements OnAddressChangeListener {
    private TextView districtView;
    private TextInputLayout addressLayout,zipCodeLayout;
    private ChooseAddressWheel addressWheel = null;
    private String shengName = "";
    private String  cityName = "";
    private String  xianName = "";
    /**
     * Region codes change only through onAddressChange; if the wheel is never used, the incoming
     * codes are returned unchanged.
     */
    private String  provinceRegion = "";
    private String  cityRegion = "";
    private String  countyRegion = "";
    private String detailAddress = "";
    private String zipCode ="";
    private ClickListener clickListener;

    private void initViews() {
        setContentView(R.layout.org_motify_school_layout);
        districtView = (TextView) findViewById(R.id.choise_district_et);
        addressLayout = (TextInputLayout) findViewById(R.id.address_detail_et);
        zipCodeLayout = (TextInputLayout) findViewById(R.id.zip_code_et);

        addressLayout.setHint("请输入详细地址");
        zipCodeLayout.setHint("请输入邮政编码");
        initAddressWheel();
        districtView.setOnClickListener(clickListener);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        findViewById(R.id.save_btn).setOnClickListener(clickListener);
        // Fields may be null after onCreate reads missing extras; TextUtils.isEmpty treats null as
        // empty, so those are skipped.
        if(!TextUtils.isEmpty(detailAddress)) {
            addressLayout.getEditText().setText(detailAddress);
        }
        // Each present region name gets a leading space, so P, C and X show as " P C X".
        String add = "";
        if(!TextUtils.isEmpty(shengName)) {
            add+=" "+shengName;
        }
        if(!TextUtils.isEmpty(cityName)) {
            add+=" "+cityName;
        }
        if(!TextUtils.isEmpty(xianName)) {
            add+=" "+xianName;
        }
        districtView.setText(add);
        if(!TextUtils.isEmpty(zipCode)) {
            zipCodeLayout.getEditText().setText(zipCode);
        }
    }

    /**
     * Blank text fields are returned as empty strings; the region names and codes are returned as
     * held, even if null.
     */
    private void ok() {
        Intent i = new Intent();
        i.putExtra("sheng_name",shengName);
        i.putExtra("city_name",cityName);
        i.putExtra("xian_name",xianName);
        i.putExtra("province",provinceRegion);
        i.putExtra("city",cityRegion);
        i.putExtra("county",countyRegion);
        i.putExtra("address",addressLayout.getEditText().getText() != null && !TextUtils.isEmpty(addressLayout.getEditText().getText().toString()) ? addressLayout.getEditText().getText().toString() : "");
        i.putExtra("code",zipCodeLayout.getEditText().getText() != null && !TextUtils.isEmpty(zipCodeLayout.getEditText().getText().toString()) ? zipCodeLayout.getEditText().getText().toString() : "");
        setResult(Activity.RESULT_OK, i);

        finish();
    }

    /**
     * Uses request code 4102, which OrgCurrentOrgActivity.onActivityResult matches to apply the
     * address.
     */
    public static void start(Activity activity, String shengName,String cityName,String xianName,String address,String  province,String  city,String  county,String code) {
        Intent i = new Intent();
        i.setClass(activity, OrgMotifySchoolActivity.class);
        i.putExtra("sheng_name",shengName);
        i.putExtra("city_name",cityName);
        i.putExtra("xian_name",xianName);
        i.putExtra("province",province);
        i.putExtra("city",city);
        i.putExtra("county",county);
        i.putExtra("address",address);
        i.putExtra("code",code);
        activity.startActivityForResult(i, 4102);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Back finishes without calling setResult, so the caller gets no RESULT_OK and
                // keeps its old address.
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.save_btn:
                    ok();
                    break;
                // Opens the wheel preset to the currently held province, city and county names.
                case R.id.choise_district_et:
                    addressWheel.defaultValue(shengName, cityName, xianName);
                    addressWheel.show(v);
                    break;
                default:
                    break;
            }
        }
    }

    private void initAddressWheel() {
        addressWheel = new ChooseAddressWheel(this);
        addressWheel.setOnAddressChangeListener(this);
    }

    /**
     * Receives the names and codes of the new wheel selection; the district text is rewritten with
     * the names joined by single spaces.
     */
    @Override
    public void onAddressChange(String shengName, String cityName, String xianName,String shengC,String cityC,String xianC) {
        this.shengName = shengName;
        this.cityName = cityName;
        this.xianName = xianName;
        provinceRegion = shengC;
        cityRegion = cityC;
        countyRegion = xianC;
        districtView.setText(shengName + " " + cityName + " " + xianName);
    }

    /**
     * clickListener must exist before initViews registers it on the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new ClickListener();
        if(getIntent() != null && getIntent().getExtras() != null) {
            shengName = getIntent().getExtras().getString("sheng_name");
            cityName = getIntent().getExtras().getString("city_name");
            xianName = getIntent().getExtras().getString("xian_name");
            provinceRegion = getIntent().getExtras().getString("province");
            cityRegion = getIntent().getExtras().getString("city");
            countyRegion = getIntent().getExtras().getString("county");
            zipCode = getIntent().getExtras().getString("code");
            detailAddress = getIntent().getExtras().getString("address");
        }
        initViews();
    }

}
