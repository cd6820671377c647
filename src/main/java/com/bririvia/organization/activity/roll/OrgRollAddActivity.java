/*
 * Screen for creating a roll call. The user picks a date (initially today's, shown in timeText)
 * and a name from four preset radio buttons or a fifth custom option that reveals an edit text.
 * Tapping start checks that selectedName is non-empty and then sends the date text and name, along
 * with the signed-in institution and user ids, to AddCallApiImpl, with AddRollCallback handling
 * the reply. RadioChangeListener and NameTextWatcher both feed selectedName, and DateSetListener
 * rewrites timeText.
 */
package com.bririvia.organization.activity.roll;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.call.api.AddCallApiImpl;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import java.util.Calendar;

public class OrgRollAddActivity extends BaseActivity
{
    /**
     * 按鈕
     */
    private View backButton;

    private View startButton;

    private ButtonClickListener clickListener;

    /**
     * 时间对话框
     */
    private View timeLayout;
    private TextView timeText;
    private DateSetListener dateSetListener;
    private DatePickerDialog datePickerDialog;
    /**
     * Used only to open the date dialog at the current day; later picks are kept in timeText, not
     * here.
     */
    private Calendar calendar;


    /**
     * 选择点名事件
     */
    private RadioGroup  radioGroup;
    /**
     * radioButton5 is the custom-name option; the other four each carry a ready-made name as their
     * label.
     */
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4,radioButton5;
    EditText nameEditText;
    /**
     * Starts empty; the start button refuses to submit while it is null or empty.
     */
    String selectedName = "";

    TextWatcher nameTextWatcher = new NameTextWatcher(this);
    /**
     * 启动
     * @param context
     */
    public static void start(Context context)
    {
        // No extras are passed, so the screen always starts from a fresh form.
        Intent intent  = new Intent();
        intent.setClass(context, OrgRollAddActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.org_roll_add_layout);


        calendar = Calendar.getInstance();
        dateSetListener  = new DateSetListener();
        // The dialog is built once, so every tap on the time row reopens this same instance.
        datePickerDialog = new DatePickerDialog(this,dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        backButton       = findViewById(R.id.title_left_arrow);
        timeLayout       = findViewById(R.id.org_roll_add_time_layout);
        timeText         = (TextView) findViewById(R.id.org_roll_add_time_time_tv);
        startButton      = findViewById(R.id.tab_roll_book_start_btn);
        radioGroup       = (RadioGroup)findViewById(R.id.org_roll_add_name_RadioGroup);
        nameEditText     = (EditText)findViewById(R.id.org_roll_add_default_name_et);


        clickListener = new ButtonClickListener();
        backButton.setOnClickListener(clickListener);


        startButton.setOnClickListener(clickListener);
        timeLayout.setOnClickListener(clickListener);
        radioButton1 = (RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_01);
        radioButton2 = (RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_02);
        radioButton3 = (RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_03);
        radioButton4 = (RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_04);
        radioButton5 = (RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_05);

        // The listener is set first, so checking button 1 also sets selectedName.
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener());
        // Because the listener is already attached, this selection also hides the edit text and
        // fills selectedName with button 1's label.
        radioGroup.check(R.id.org_roll_add_name_RadioGroup_01);

        nameEditText.addTextChangedListener(nameTextWatcher);
        // The submitted date is whatever timeText shows, so its format comes from
        // BaseInfo.getCurrentDate() until the user picks a date.
        timeText.setText(BaseInfo.getCurrentDate());
        // Keeps the custom-name field hidden to match the preset option checked above.
        nameEditText.setVisibility(View.GONE);
    }
    /**
     * 监听
     */
    private class ButtonClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                case R.id.title_left_arrow:
                    finish();
                    break;

                case R.id.org_roll_add_time_layout:
                    datePickerDialog.show();
                    break;

                case R.id.tab_roll_book_start_btn:
                    // Covers the case where the custom option is chosen but selectedName is still
                    // empty.
                    if (selectedName == null|| selectedName.equals("")) {
                        ToastUtil.showToast(OrgRollAddActivity.this,"请选择或输入点名名称");
                        return;
                    }
                    // The date is read back from the label, so either the initial text or the
                    // dialog's padded form is sent.
                    submitRollCall(timeText.getText().toString(), selectedName);
                    break;
            }
        }
    }
    private void submitRollCall(final String date, final String name) {
        AddRollCallback callback = new AddRollCallback(this);
        // The progress indicator is shown before the account check; when that check fails, it is
        // hidden again before returning.
        showProgress();

        UserBean user = UserBean.getInstance(this);
        UserInfo userInfo = UserInfo.getInstance(this);

        // An institution_id of 0 is treated the same as having no signed-in user.
        if (user == null || userInfo == null || user.institution_id == 0 )
        {
            ToastUtil.showToast(this, R.string.stop_user_str);
            hideProgress();
            return;
        }

        // user_id is a boxed number, unboxed here with intValue().
        new AddCallApiImpl().addCall(date, name, user != null ? user.institution_id : 0, userInfo != null ? userInfo.user_id.intValue() : 0, callback);
    }

    /**
     * 点名名称选择监听
     */
    private class RadioChangeListener implements RadioGroup.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(RadioGroup group, int i)
        {
            // Moving focus onto the group takes it away from whatever view held it before,
            // including the custom-name edit text.
            radioGroup.setFocusable(true);
            radioGroup.setFocusableInTouchMode(true);
            radioGroup.requestFocus();
            switch(i)
            {
                case R.id.org_roll_add_name_RadioGroup_01:
                    // For each preset, selectedName becomes that button's label text, button 5 is
                    // cleared and the custom field is hidden.
                    selectedName = ((RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_01)).getText().toString();
                    radioButton5.setChecked(false);
                    nameEditText.setVisibility(View.GONE);
                    break;
                case R.id.org_roll_add_name_RadioGroup_02:
                    selectedName = ((RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_02)).getText().toString();
                    radioButton5.setChecked(false);
                    nameEditText.setVisibility(View.GONE);
                    break;
                case R.id.org_roll_add_name_RadioGroup_03:
                    selectedName = ((RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_03)).getText().toString();
                    radioButton5.setChecked(false);
                    nameEditText.setVisibility(View.GONE);
                    break;
                case R.id.org_roll_add_name_RadioGroup_04:
                    selectedName = ((RadioButton)findViewById(R.id.org_roll_add_name_RadioGroup_04)).getText().toString();
                    radioButton5.setChecked(false);
                    nameEditText.setVisibility(View.GONE);
                    break;
                // This branch only shows the edit text and leaves selectedName at its previous
                // value.
                case R.id.org_roll_add_name_RadioGroup_05:
                    nameEditText.setVisibility(View.VISIBLE);
                    break;
            }


        }
    }

    /**
     * 时间选择监听
     */
    private class DateSetListener implements DatePickerDialog.OnDateSetListener
    {
        /**
         * These fields keep the last picked values, but only timeText is read elsewhere in this
         * class.
         */
        private int year ;
        private int month;
        private int day;

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            this.year = year;
            String monthStr = null;
            String dayStr   = null;
            // monthOfYear is zero-based (0 to 11), so values below 9 are months 1 to 9 and get a
            // leading zero; for example, 8 becomes "09" and 9 becomes "10".
            if (monthOfYear<9)
            {

                this.month = monthOfYear+1;
                monthStr = "0"+this.month;
            }
            else
            {
                this.month = monthOfYear+1;

                monthStr = String.valueOf(this.month);
            }
            // Days 1 to 9 are padded the same way; for example, 5 becomes "05" while 12 stays
            // "12".
            if(dayOfMonth<=9)
            {
                this.day = dayOfMonth;
                dayStr   = "0"+this.day;
            }
            else
            {
                this.day = dayOfMonth;

                dayStr = String.valueOf(this.day);
            }
            this.day   = dayOfMonth;
            // Gives a year-MM-DD label, for example with month "09" and day "05" the text ends in
            // "-09-05".
            timeText.setText(String.valueOf(year)+"-"+monthStr+"-"+dayStr);

        }
    }
}
