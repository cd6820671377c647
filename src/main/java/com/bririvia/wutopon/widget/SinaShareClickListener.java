/*
 * On click, asks the owning share dialog to share to SINA through its shareMedia method.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    SinaShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareMedia(SHARE_MEDIA.SINA);
    }
}
