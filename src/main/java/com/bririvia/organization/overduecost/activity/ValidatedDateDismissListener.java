/*
 * When a date picker closes, writes its formatted date into the given text view. It then asks the
 * edit activity to check the dates and restores the previous text if the check fails.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

class ValidatedDateDismissListener implements DialogInterface.OnDismissListener {
    final OverdueEditActviity activity;
    final DatePicker picker;
    final TextView dateView;

    ValidatedDateDismissListener(OverdueEditActviity overdueEditActviity, DatePicker picker, TextView dataView) {
        activity = overdueEditActviity;
        this.picker = picker;
        this.dateView = dataView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String strDate = activity.formatDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // The old text is captured before the view changes so that a rejected date can be undone.
        String strOldDate = dateView.getText().toString().trim();
        // The new date is in the view before checkDates runs, and it is replaced only when that
        // check returns false.
        dateView.setText(strDate);
        if (!activity.checkDates())
            dateView.setText(strOldDate);
    }
}
