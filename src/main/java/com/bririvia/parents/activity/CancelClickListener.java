/*
 * Dialog button listener for the add-child activity whose click handler performs no action, so
 * pressing the button changes nothing on the activity.
 */
package com.bririvia.parents.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ParentsAddChildActivity activity;

    CancelClickListener(ParentsAddChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
