/*
 * Copies the picker's date into the overdue time text while the user scrolls, formatted as
 * year-month-day.
 */
package com.bririvia.organization.overduecost.activity;

import android.widget.DatePicker;

class PickerDateChangedListener implements DatePicker.OnDateChangedListener {
    final EndTimePickerListener parent;

    PickerDateChangedListener(EndTimePickerListener timePickerParentListener) {
        this.parent = timePickerParentListener;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // Months are 0-based, so month 2 shows as 03 and month 10 as 11. The day is never
        // zero-padded.
        parent.activity.overdueTimeView.setText(year + "-" + ((month + 1 > 9) ? String.valueOf(month + 1) : "0" + (month + 1)) + "-" + day);
    }
}
