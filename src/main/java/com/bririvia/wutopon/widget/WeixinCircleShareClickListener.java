/*
 * On click, asks the owning share dialog to share to the WEIXIN_CIRCLE platform through its
 * shareMedia method.
 */
package com.bririvia.wutopon.widget;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    WeixinCircleShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
