/*
 * Compares the installed version with the server's VersionInfo. When they differ, it shows a
 * non-cancelable dialog with the new version's name and remark. The buttons hand off to
 * UpdateClickListener and ExitClickListener, which both receive the forced-update result, and
 * errors and completion are ignored.
 */
package com.bririvia.parents.activity;

import android.widget.TextView;

import com.utils.app.Installation;
import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.dialog.CommonDialog;

import rx.Subscriber;

class VersionCheckSubscriber extends Subscriber {

    final ParentsTabActivty tabActivity;

    VersionCheckSubscriber(ParentsTabActivty tabActivity) {
        this.tabActivity = tabActivity;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
    }

    public void onNext(Object o) {
        checkVersion((VersionInfo) o);
    }

    public void checkVersion(VersionInfo version) {
        if (version == null) {
            return;
        }
        // Any difference counts as outdated, not just a lower installed version. The installed
        // version string must equal version_code rendered as text, for example "12" against 12.
        boolean latest = Installation.version(tabActivity).equals(version.version_code + "");
        try {
            if (!latest) {// 如果当前版不和服务器一致
                CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(tabActivity);
                dialogBuilder.setTitle("发现新版本");
                TextView tv = new TextView(tabActivity);
                tv.setPadding(15, 15, 15, 15);
                tv.setTextColor(tabActivity.getResources().getColor(R.color.setting_text_gray));
                tv.setTextSize(15);
                tv.setMaxLines(20);
                tv.setText("版本名称：" + version.version_name + "\n更新说明：\n"
                        + version.version_remark);
                dialogBuilder.setCustomView(tv);
                dialogBuilder.setCancelable(false);
                // Only the exact flag "1" forces the update, and a forced update turns the
                // negative button into an exit.
                boolean forceUpdate = version.update_flag.equals("1");
                dialogBuilder.setPositiveButton("升级", new UpdateClickListener(this, forceUpdate, version));
                dialogBuilder.setNegativeButton(forceUpdate ? "退出" : "取消",
                        new ExitClickListener(this, forceUpdate));
                dialogBuilder.create().show();
            }
        } catch (Exception e) {
        }
    }

}
