/*
 * Reacts to a save request for organisation info: it shows progress while the request runs, hides
 * it on failure or completion, and on success either returns the info or ends the session
 * depending on the activity's isRegister flag.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Intent;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.utils.callback.RequestCallback;
import com.bririvia.Model.OrgInfo;
import com.bririvia.wutopon.Activity.SessionManager;
import com.bririvia.wutopon.parent.R;

/**
 * After a save, it returns the OrgInfo to the caller; after registering a new organisation, it
 * shows a message and logs out locally instead.
 */
class OrgSaveCallback implements RequestCallback {
    final OrgCurrentOrgActivity activity;
    final OrgInfo orgInfo;
    OrgSaveCallback(OrgCurrentOrgActivity activity, OrgInfo orgInfo) {
        this.activity=activity;
        this.orgInfo=orgInfo;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String and passed on, but onSaved's branches depend only on
        // isRegister and orgInfo.
        onSaved((String) result);
    }

    @Override
    public void onFailure(String error) {
        // Failure shows a fixed message and hides progress; onFinish hides it as well.
        ToastUtil.showText(activity, "保存机构信息失败，请稍候重试!");
        activity.hideProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    public void onSaved(String sessionCode) {
        if (!activity.isRegister) {
            Intent data = new Intent();
            // The caller reads the saved organisation from the orgInfo extra of the result.
            data.putExtra("orgInfo", orgInfo);
            Logger.info("orgInfo.toString():" + orgInfo.toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ToastUtil.show(activity,
                    R.string.org_me_register_suc_str);
            SessionManager.getInstance()
                          .logoutLocally(activity);
        }
    }

}
