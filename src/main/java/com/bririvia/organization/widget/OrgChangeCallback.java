/*
 * Request callback for the organization change. It shows the activity's progress on start and
 * hides it on failure or finish. On success it shows a toast and logs the user out locally through
 * SessionManager.
 */
package com.bririvia.organization.widget;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.Activity.SessionManager;
import com.bririvia.wutopon.parent.R;

class OrgChangeCallback implements RequestCallback {
    final OrgCurrentOrgItem orgItem;
    OrgChangeCallback(OrgCurrentOrgItem orgCurrentOrgItem) {
        this.orgItem = orgCurrentOrgItem;
    }

    @Override
    public void onStart() {
        orgItem.baseActivity.showProgress();
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to String and passed on, although onChangeSuccess does not read it.
        onChangeSuccess((String)o);
    }

    @Override
    public void onFailure(String msg) {
        orgItem.baseActivity.hideProgress();
    }

    @Override
    public void onFinish() {
        orgItem.baseActivity.hideProgress();
    }

    public void onChangeSuccess(String content) {
        ToastUtil.show(orgItem.baseActivity, R.string.org_me_change_org_suc_str);
        SessionManager.getInstance().logoutLocally(orgItem.baseActivity);
    }
}
