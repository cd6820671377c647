/*
 * Receives a VersionInfo emission and shows a non-cancelable update dialog when its version_code
 * differs from the installed app's. update_flag decides the negative button. With "1" the button
 * reads 退出 and VersionCancelClickListener then finishes the activity. Otherwise it reads 取消 and
 * only dismisses the dialog. Errors and completion are ignored.
 */
package com.bririvia.organization.activity;

import android.widget.TextView;

import com.utils.app.AppVersionUtil;
import com.bririvia.Model.VersionInfo;
import com.bririvia.wutopon.dialog.CommonDialog;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class OrgTabVersionSubscriber extends Subscriber {

    final OrgTabActivty activity;

    OrgTabVersionSubscriber(OrgTabActivty activity) {
        super();
        this.activity = activity;
    }

    public void showUpdateDialog(final VersionInfo versionInfo) {
        if (versionInfo != null) {
            String version_code = AppVersionUtil.getVersionCode(activity);
            // The comparison is by string. An installed "12" against version_code 12 gives
            // "12".equals("12"), so no dialog appears. Version_code 13 would show one.
            boolean noupgrade = version_code.equals("" + versionInfo.version_code);
            try {
                if (!noupgrade) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.setTitle("发现新版本");
                    TextView mVersion = new TextView(activity);
                    mVersion.setPadding(15, 15, 15, 15);
                    mVersion.setTextColor(activity.getResources().getColor(R.color.setting_text_gray));
                    mVersion.setTextSize(15);
                    mVersion.setMaxLines(20);
                    mVersion.setText("版本名称：" + versionInfo.version_name + "\n" + "更新说明：" + "\n" +
                        versionInfo.version_remark);
                    builder.setCustomView(mVersion);
                    builder.setCancelable(false);
                    // b is also passed to VersionUpdateClickListener, which then makes the
                    // download progress dialog non-cancelable.
                    final boolean b = versionInfo.update_flag.equals("1");
                    VersionUpdateClickListener versionUpdateClickListener =
                        new VersionUpdateClickListener(this, b,
                            versionInfo);
                    builder.setPositiveButton("升级", versionUpdateClickListener);
                    VersionCancelClickListener versionCancelClickListener =
                        new VersionCancelClickListener(this, versionInfo);
                    builder.setNegativeButton((b) ? "退出" : "取消", versionCancelClickListener);
                    builder.create().show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        showUpdateDialog((VersionInfo) o);
    }
}
