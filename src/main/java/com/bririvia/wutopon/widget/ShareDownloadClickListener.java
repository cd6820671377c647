/*
 * Hides the share dialog, shows a toast, and starts an HttpAsyncTask for a server address under
 * Configs.ROOT that carries the encoded share URL, with "png" as the second argument.
 */
package com.bririvia.wutopon.widget;

import android.net.Uri;
import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.http.Configs;
import com.utils.http.HttpAsyncTask;
import com.bririvia.wutopon.parent.R;

class ShareDownloadClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareDownloadClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideDialog();
        // The share URL is encoded and appended to the query string of this request.
        String weburl = Configs.ROOT
                + "/common/getTwoDuRL?url=" + Uri.encode(dialog.shareUrl);
        // The toast is shown before the request starts, so it does not report how the request
        // ends.
        ToastUtil.show(dialog.mContext, dialog.mContext.getString(R.string.share_down_str));
        HttpAsyncTask task = new HttpAsyncTask();
        task.execute(weburl, "png");

    }
}
