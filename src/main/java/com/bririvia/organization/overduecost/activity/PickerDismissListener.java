/*
 * When the deadline picker closes, stores the picked date as the activity's current date, shows
 * it, and reloads the overdue list from page 1.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;

class PickerDismissListener implements DialogInterface.OnDismissListener {
    final EndTimePickerListener parent;
    final DatePicker picker;

    PickerDismissListener(EndTimePickerListener timePickerParentListener, DatePicker picker) {
        this.parent = timePickerParentListener;
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The month is shifted from 0-based and padded to two digits, so 0 becomes 01. The day is
        // not padded, so day 5 stays a single digit.
        parent.activity.currentDate = picker.getYear() + "-" + ((picker.getMonth() + 1 > 9) ? String.valueOf(picker.getMonth() + 1) : "0" + (picker.getMonth() + 1)) + "-" + picker.getDayOfMonth();
        parent.activity.overdueTimeView.setText(parent.activity.currentDate);
        parent.activity.page = 1;
        parent.activity.loadExpireList();
    }
}
