/*
 * Closes the share dialog on click by calling its hideDialog, with no other effect.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    DismissDialogClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideDialog();
    }
}
