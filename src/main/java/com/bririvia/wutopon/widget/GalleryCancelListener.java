/*
 * Forwards a cancel of the gallery dialog to its dismiss method, so cancelling and closing end the
 * same way.
 */
package com.bririvia.wutopon.widget;

import android.content.DialogInterface;

/**
 * 按返回键取消图片浏览时同样关闭对话框
 */
class GalleryCancelListener implements DialogInterface.OnCancelListener {
    final GalleryDialog dialog;

    GalleryCancelListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
