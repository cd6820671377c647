/*
 * When the date picker dialog closes, writes the picker's date, formatted by the edit activity,
 * into the given text view and clears the activity's start time view.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

class DateDismissListener implements DialogInterface.OnDismissListener {
    final OverdueEditActviity activity;
    final DatePicker picker;
    final TextView dateView;

    DateDismissListener(OverdueEditActviity overdueEditActviity, DatePicker picker, TextView dataView) {
        activity = overdueEditActviity;
        this.picker = picker;
        this.dateView = dataView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String strDate = activity.formatDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        dateView.setText(strDate);
        // The start time text is emptied on every dismissal, even if the picked date did not
        // change.
        activity.startTimeView.setText("");
    }
}
