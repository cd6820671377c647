/*
 * Hides the share dialog, then copies the dialog's share URL to the system clipboard as plain
 * text, using the URL as both the clip label and the text.
 */
package com.bririvia.wutopon.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class CopyShareLinkClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    CopyShareLinkClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideDialog();
        ClipboardManager clipboard = (ClipboardManager) dialog.mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Any exception from building or setting the clip is only printed; the dialog is already
        // hidden either way.
        try {
            ClipData clip = ClipData
                    .newPlainText(dialog.shareUrl, dialog.shareUrl);
            clipboard.setPrimaryClip(clip);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
