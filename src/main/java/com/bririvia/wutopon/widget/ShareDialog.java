/*
 * Builds the share panel once in the constructor and wires each button to a listener given this
 * instance. The share fields are package-visible, so those same-package listeners can read them.
 * shareMedia closes the panel, joins title, content and link into one text, and sends it through
 * an ACTION_SEND intent. A ShareResultListener gets the outcome: success once an app has been
 * launched, or an error when no app can take the intent.
 */
package com.bririvia.wutopon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bririvia.wutopon.parent.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部弹出的分享面板：新浪微博、微信朋友圈、复制链接、下载二维码、取消。
 * 分享用系统的发送文字（标题、内容和链接）交给对应的应用，结果由 ShareResultListener 提示。
 */
public class ShareDialog {
    final Context mContext;
    final Activity activity;
    final String title;
    final String shareUrl;
    final String content;
    final String imageUrl;
    private final Dialog dialog;
    private final UMShareListener shareListener = new ShareResultListener(this);

    public ShareDialog(Context mContext, String title, String shareUrl, String content, String imageUrl, Activity activity) {
        this.mContext = mContext;
        this.title = title;
        this.shareUrl = shareUrl;
        this.content = content;
        this.imageUrl = imageUrl;
        this.activity = activity;

        dialog = new Dialog(mContext, R.style.share_dialog);
        dialog.setContentView(R.layout.share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window is anchored to the bottom at full screen width; if the window is null,
            // the default placement is kept.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.share_sina).setOnClickListener(new SinaShareClickListener(this));
        dialog.findViewById(R.id.share_weixin_circle).setOnClickListener(new WeixinCircleShareClickListener(this));
        dialog.findViewById(R.id.share_copy_link).setOnClickListener(new CopyShareLinkClickListener(this));
        dialog.findViewById(R.id.share_download).setOnClickListener(new ShareDownloadClickListener(this));
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new DismissDialogClickListener(this));
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        // The dialog is dismissed only when it is showing, so a second call, or a call before
        // showDialog, does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void shareMedia(SHARE_MEDIA media) {
        hideDialog();
        StringBuilder text = new StringBuilder();
        // Empty parts are skipped: title "T", no content and link "u" give "T\nu"; if all three
        // are empty, the text is "".
        if (!TextUtils.isEmpty(title)) {
            text.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(content)) {
            text.append(content).append('\n');
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            text.append(shareUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // SINA and WEIXIN_CIRCLE pin the intent to one app package; any other media leaves it open
        // to every app that takes text/plain.
        if (media == SHARE_MEDIA.SINA) {
            intent.setPackage("com.sina.weibo");
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            intent.setPackage("com.tencent.mm");
        }
        try {
            activity.startActivity(intent);
            // onResult fires as soon as the app is started, not when the user finishes sharing in
            // it.
            shareListener.onResult(media);
        } catch (ActivityNotFoundException e) {
            // This is thrown when no app handles the intent, e.g. when the pinned package is not
            // installed.
            shareListener.onError(media, e);
        }
    }
}
