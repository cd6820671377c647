/*
 * RxJava subscriber for a version check from OrgAboutActivity. Each emitted item is cast to
 * VersionInfo and passed to showUpdateDialog, and errors show a toast. showUpdateDialog compares
 * the remote version_code with the local code as strings. Any difference opens a non-cancelable
 * dialog whose buttons are UpdateDownloadListener and UpdateCancelListener; both hold this
 * subscriber to reach aboutActivity. A null VersionInfo shows an up-to-date toast, and equal
 * versions show nothing.
 */
package com.bririvia.organization.activity;

import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.dialog.CommonDialog;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class VersionCheckSubscriber extends Subscriber {
    final OrgAboutActivity aboutActivity;

    VersionCheckSubscriber(OrgAboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showText(aboutActivity, "检查版本失败");
    }

    @Override
    public void onNext(Object o) {
        // Every item must be a VersionInfo or the cast fails.
        VersionInfo versionInfo = (VersionInfo) o;
        showUpdateDialog(versionInfo);
    }

    public void showUpdateDialog(final VersionInfo versionInfo) {
        if (versionInfo != null) {
            String remote = String.valueOf(versionInfo.version_code);
            String version = com.utils.app.AppVersionUtil.getVersionCode(aboutActivity);
            // Any difference counts, not only a newer build. A remote 12 against a local "11"
            // opens the dialog, and so would a local "13".
            if (!version.equals(remote)) {
                try {
                    CommonDialog.Builder builder = new CommonDialog.Builder(aboutActivity);
                    builder.setTitle("发现新版本");
                    TextView tv = new TextView(aboutActivity);
                    tv.setPadding(15, 15, 15, 15);
                    tv.setTextColor(aboutActivity.getResources().getColor(R.color.setting_text_gray));
                    tv.setTextSize(15);
                    tv.setMaxLines(20);
                    tv.setText("版本名称：" + versionInfo.version_name + "\n"
                            + "更新说明：\n" + versionInfo.version_remark);
                    builder.setCustomView(tv);
                    // With cancel disabled, the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);

                    // update_flag "1" marks a forced update. The negative label becomes exit, and
                    // UpdateCancelListener then finishes the activity.
                    final boolean isForce = versionInfo.update_flag.equals("1");

                    builder.setPositiveButton("升级", new UpdateDownloadListener(this, isForce, versionInfo));
                    builder.setNegativeButton(isForce ? "退出" : "取消", new UpdateCancelListener(this, versionInfo));
                    builder.create().show();
                } catch (Exception e) {
                }
            }
        } else {
            ToastUtil.showText(aboutActivity, "当前已经是最新版本");
        }
    }
}
