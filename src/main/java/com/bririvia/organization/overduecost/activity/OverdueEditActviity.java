/*
 * Edit screen for recording a payment period for one child. It reads rosterId, rosterName and a
 * Roster from the launching intent. It shows icons for the care types named in the roster's
 * getTgZtName text and opens the end-date picker immediately. The complete button sends end date,
 * start date and cost to ExpireAddServiceImpl with an AddPayCallback. year, month and day hold the
 * pickers' starting date, set to today by initDate. onCreate order matters: clickListener must
 * exist before initViews attaches it, and initViews must find the date views before initDate
 * writes to them and pickEndDate uses them.
 */
package com.bririvia.organization.overduecost.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.Roster;
import com.bririvia.expire.ExpireAddServiceImpl;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 逾期管理相关操作
 */
public class OverdueEditActviity extends BaseActivity {

    private int rosterId = -1;
    private String rosterName = "";
    private View wuTuoIcon;
    private View nightIcon;
    private View allIcon;
    private View monthIcon;
    private View onceIcon;
    private TextView completeButton;
    private Roster roster;
    private ActionClickListener clickListener;

    /**
     * Parses "year-month-day" text into epoch milliseconds at local midnight. The month in the
     * text is 1-based and is converted to the calendar's 0-based month, so month text 3 becomes
     * calendar month 2. Text without three dash-separated integers throws.
     */
    private long parseDate(String timeValue) {
        String[] values = timeValue.split("-");
        int yearValue = Integer.valueOf(values[0]);
        int monthValue = Integer.valueOf(values[1]);
        int dayValue = Integer.valueOf(values[2]);
        GregorianCalendar c = new GregorianCalendar(yearValue, monthValue - 1, dayValue);
        return c.getTime().getTime();
    }

    /**
     * Takes a 0-based month as Calendar and DatePicker supply it and writes it 1-based, padded to
     * two digits; the day is written as-is. For example, month 8 writes "09", month 10 writes
     * "11", and day 5 writes "5".
     */
    String formatDate(int yearValue, int monthValue, int dayValue) {
        StringBuffer dateSB = new StringBuffer();
        dateSB.append(yearValue);
        dateSB.append("-");
        dateSB.append(monthValue + 1 > 9 ? String.valueOf(monthValue + 1) : "0" + (monthValue + 1));
        dateSB.append("-");
        dateSB.append(dayValue);
        return dateSB.toString();
    }

    /**
     * One handler for both date fields and the complete button, chosen by view id.
     */
    private class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.end_time_btn:
                    pickEndDate("选择到期时间", endTimeView);
                    break;
                case R.id.start_time_btn:
                    pickStartDate("选择开始时间", startTimeView);
                    break;
                case R.id.title_complete_btn:
                    // Only the end date is required; start date and cost are sent as whatever text
                    // those views hold.
                    if (endTimeView.getText() != null && !TextUtils.isEmpty(endTimeView.getText().toString())) {
                        String endDate = endTimeView.getText().toString();
                        String startDate = startTimeView.getText().toString();
                        String cost = payCostView.getText().toString();
                        saveExpire(endDate, startDate, cost);
                    } else {
                        ToastUtil.show(OverdueEditActviity.this, "请选择到期时间");
                    }
                    break;
            }
        }
    }

    /**
     * 保存逾期缴费信息
     */
    private void saveExpire(String endDate, String startDate, String costValue) {
        // AddPayCallback receives the save result; the roster id is sent as text.
        AddPayCallback addPayCallback = new AddPayCallback(this);
        new ExpireAddServiceImpl().add(endDate, startDate, costValue, "" + rosterId, addPayCallback);
    }


    TextView startTimeView;
    private TextView endTimeView;
    private TextView titleView;
    private TextView payCostView;
    /**
     * Date the pickers open on; only initDate sets it, to today's date.
     */
    private int year;
    private int month;
    private int day;

    private void initDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // End date defaults to today and start date starts blank.
        endTimeView.setText(formatDate(year, month, day));
        startTimeView.setText("");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setContentView(R.layout.org_overdue_edit_layout);
        titleView = (TextView) findViewById(R.id.title_roll_book);
        findViewById(R.id.title_left_arrow).setOnClickListener(new EditCloseListener(this));
        titleView.setText(rosterName + getString(R.string.org_pay_cost_title));
        // The complete button gets clickListener, which onCreate creates before calling initViews.
        findViewById(R.id.title_complete_btn).setOnClickListener(clickListener);
        wuTuoIcon = findViewById(R.id.org_yy_icon_wt_iv);
        nightIcon = findViewById(R.id.org_yy_icon_night_iv);
        allIcon = findViewById(R.id.org_yy_icon_all_iv);
        monthIcon = findViewById(R.id.org_yy_icon_month_iv);
        onceIcon = findViewById(R.id.org_yy_icon_once_iv);
        completeButton = (TextView) findViewById(R.id.title_complete_btn);
        payCostView = (TextView) findViewById(R.id.pay_cost_et);
        endTimeView = (TextView) findViewById(R.id.end_time_btn);
        startTimeView = (TextView) findViewById(R.id.start_time_btn);
        endTimeView.setOnClickListener(clickListener);
        startTimeView.setOnClickListener(clickListener);
        // All five care-type icons start hidden. Each one is shown when the roster's getTgZtName
        // text contains its matching string resource, so several can show at once.
        wuTuoIcon.setVisibility(View.GONE);
        nightIcon.setVisibility(View.GONE);
        allIcon.setVisibility(View.GONE);
        monthIcon.setVisibility(View.GONE);
        onceIcon.setVisibility(View.GONE);
        //显示界面的按钮的信息
        if (roster != null && !TextUtils.isEmpty(roster.getTgZtName())) {
            if (roster.getTgZtName().contains(getString(R.string.over_due_edit_wu_tuo_str))) {
                wuTuoIcon.setVisibility(View.VISIBLE);
            }
            if (roster.getTgZtName().contains(getString(R.string.over_due_edit_wan_tuo_str))) {
                nightIcon.setVisibility(View.VISIBLE);
            }
            if (roster.getTgZtName().contains(getString(R.string.over_due_edit_all_tuo_str))) {
                allIcon.setVisibility(View.VISIBLE);
            }
            if (roster.getTgZtName().contains(getString(R.string.over_due_edit_month_tuo_str))) {
                monthIcon.setVisibility(View.VISIBLE);
            }
            if (roster.getTgZtName().contains(getString(R.string.over_due_edit_once_tuo_str))) {
                onceIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the editor for a result with request code 4104, which PayCostActivity checks in
     * onActivityResult to reload its pay list on RESULT_OK. The Roster travels as an intent extra,
     * so it must be Serializable or Parcelable.
     */
    public static void start(Activity context, int rosterId, String rosterName, Roster roster) {
        Intent intent = new Intent();
        intent.putExtra("rosterId", rosterId);
        intent.putExtra("rosterName", rosterName);
        intent.putExtra("currentChoiceRoster", roster);
        intent.setClass(context, OverdueEditActviity.class);
        context.startActivityForResult(intent, 4104);
    }


    /**
     * 选择到期的缴费时间
     */
    private void pickEndDate(String title, TextView currentView) {
        // The picker opens at year, month and day; DateDismissListener receives the picker and the
        // target view when the dialog closes.
        DatePicker dialogView = new DatePicker(this);
        dialogView.setCalendarViewShown(false);
        dialogView.init(year, month, day, null);

        DialogUtils.createCustomViewDialog(this, title, dialogView,
                "确定", null, null, null,
                new DateDismissListener(this, dialogView, currentView), true).show();
    }

    /**
     * 选择开始的缴费时间
     */
    private void pickStartDate(String title, TextView currentView) {
        DatePicker dialogView = new DatePicker(this);
        dialogView.setCalendarViewShown(false);
        dialogView.init(year, month, day, null);
        // Unlike the end picker, the start picker's dismissal goes to
        // ValidatedDateDismissListener.
        DialogUtils.createCustomViewDialog(this, title, dialogView,
                "确定", null, null, null,
                new ValidatedDateDismissListener(this, dialogView, currentView), true).show();
    }

    /**
     * 检查到期时间与开始时间，到期时间不能早于开始时间
     */
    final boolean checkDates() {
        // Compares both fields as midnight timestamps, so equal dates pass. Both texts must hold
        // parseable dates, because parseDate splits on '-' and reads three integers.
        String endDate = endTimeView.getText().toString();
        String startDate = startTimeView.getText().toString();
        if (parseDate(endDate) < parseDate(startDate)) {
            ToastUtil.show(this, "到期时间不能够小于开始时间");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new ActionClickListener();
        // Extras are optional; without them rosterId stays -1 and rosterName and roster keep their
        // defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            rosterId = getIntent().getExtras().getInt("rosterId");
            rosterName = getIntent().getExtras().getString("rosterName");
            roster = (Roster) getIntent().getExtras().get("currentChoiceRoster");
        }
        initViews();
        //设置默认的时间.
        initDate();
        // The end-date picker opens as soon as the screen is created.
        pickEndDate("选择到期时间", endTimeView);
    }

}
