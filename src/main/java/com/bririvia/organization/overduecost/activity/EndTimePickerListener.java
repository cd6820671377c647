/*
 * Click listener that shows a date picker dialog for the overdue list's deadline. The picker
 * starts at the date in the activity's overdue time text and blocks dates before BaseInfo's
 * current date. PickerDateChangedListener updates that text while the user scrolls.
 * PickerDismissListener stores the date and reloads the list when the dialog closes.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.dialog.DialogUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

class EndTimePickerListener implements View.OnClickListener {
    final OverdueActivity activity;

    EndTimePickerListener(OverdueActivity activity) {
        this.activity = activity;
    }

    /**
     * Splits BaseInfo's current date on '-' into year, month and day and returns local midnight of
     * that day in epoch millis. The month is lowered by one because Calendar months start at 0, so
     * a month field of 03 becomes Calendar month 2. Text without three numeric parts throws.
     */
    private Long getCurrentDateMillis() {
        String strCurrentDate = BaseInfo.getCurrentDate().trim();
        String[] items = strCurrentDate.split("-");
        int year = Integer.valueOf(items[0]);
        int month = Integer.valueOf(items[1]);
        int day = Integer.valueOf(items[2]);
        Calendar c = new GregorianCalendar(year, month - 1, day);
        return c.getTime().getTime();
    }

    @Override
    public void onClick(View view) {
        // The overdue time text must hold year-month-day separated by '-'. The same minus-one
        // month shift is applied before init.
        String strDate = activity.overdueTimeView.getText().toString().trim();
        String[] items = strDate.split("-");
        int year = Integer.valueOf(items[0]);
        int month = Integer.valueOf(items[1]);
        int day = Integer.valueOf(items[2]);
        DatePicker picker = new DatePicker(view.getContext());
        picker.setCalendarViewShown(false);
        picker.setMinDate(getCurrentDateMillis());
        picker.init(year, month - 1, day, new PickerDateChangedListener(this));
        DialogInterface.OnDismissListener listener = new PickerDismissListener(this, picker);
        // Only a positive button is given, and the dismiss listener applies the date, so the date
        // is taken however the dialog is closed.
        DialogUtils.createCustomViewDialog(
                view.getContext(),
                "截止时间",
                picker,
                "确定",
                null,
                null,
                null,
                listener,
                false).show();
    }
}
