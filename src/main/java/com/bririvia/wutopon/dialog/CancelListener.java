package com.bririvia.wutopon.dialog;

import android.content.DialogInterface;

/**
 * Routes a cancel, such as back or touch outside, to the builder's dismiss listener.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final CommonDialog.Builder builder;

    CancelListener(CommonDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Together with the dismiss listener itself, this may call onDismiss twice for a single
        // cancel.
        if (this.builder.dismissListener != null) {
            this.builder.dismissListener.onDismiss(dialogInterface);
        }
    }
}
