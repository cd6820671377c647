/*
 * Reports the end of a share as a toast through the dialog's activity, with one fixed message each
 * for cancel, error and success.
 */
package com.bririvia.wutopon.widget;

import android.util.Log;

import com.android.appcommonlib.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareDialog dialog;

    ShareResultListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        ToastUtil.show(dialog.activity,"取消分享");
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        // The Throwable is not shown or logged; the user only sees the fixed message.
        ToastUtil.show(dialog.activity,"分享失败");
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only success logs the platform, under the tag "plat".
        Log.d("plat", "platform" + platform);
        ToastUtil.show(dialog.activity,"分享成功");
    }
}
