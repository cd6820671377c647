/*
 * Positive button handler: if the Builder has a positiveListener at click time, calls it with
 * BUTTON_POSITIVE first; the dialog is then dismissed in every case.
 */
package com.bririvia.wutopon.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    final CommonDialog dialog;

    PositiveClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.builder.positiveListener != null) {
            this.builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
        }
        this.dialog.dismiss();
    }
}
