package com.bririvia.wutopon.dialog;

import android.content.DialogInterface;

/**
 * Listens for a cancel, such as back or touch outside. The builder's dismiss listener is not called
 * here: the dialog dismisses itself after every cancel, and that calls it once.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final CommonDialog.Builder builder;

    CancelListener(CommonDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
