/*
 * Confirm action of the delete-payment dialog built by PayItemLongClickListener; it reaches the
 * pay cost activity through that listener and deletes the payment by id and list position.
 */
package com.bririvia.organization.overduecost.activity;

import android.content.DialogInterface;

import com.bririvia.Model.PayInfo;

class DeletePayConfirmListener implements DialogInterface.OnClickListener {
    final PayItemLongClickListener parent;
    final PayInfo info;
    final int position;

    DeletePayConfirmListener(PayItemLongClickListener payItemLongClickListener, PayInfo info, int position) {
        this.parent = payItemLongClickListener;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The id is passed as a string built by concatenation, and the button index is not used.
        parent.activity.deletePay("" + info.id, position);
    }
}
