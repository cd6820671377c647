/*
 * Resets the gallery's shared state on every dismiss.
 */
package com.bririvia.wutopon.widget;

import android.content.DialogInterface;

/**
 * 关闭图片浏览时清空图片和删除回调，下次打开重新传入
 */
class GalleryDismissListener implements DialogInterface.OnDismissListener {
    final GalleryDialog dialog;

    GalleryDismissListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dropping the listener keeps later deletes from reaching the previous caller; the adapter
        // refresh lets the pager release the cleared pages.
        dialog.mDeleteListener = null;
        dialog.mImageUris.clear();
        if (dialog.mAdapter != null) {
            dialog.mAdapter.notifyDataSetChanged();
        }
    }
}
