/*
 * Handles the save result of the profile settings screen, reached through its
 * SettingClickListener. On success it writes the entered name, sex and avatar URL into the cached
 * UserInfo and closes the screen. On failure it only shows a toast.
 */
package com.bririvia.organization.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class OrgMeSettingSaveSubscriber extends Subscriber {

    final OrgMeSettingActivity.SettingClickListener owner;

    OrgMeSettingSaveSubscriber(OrgMeSettingActivity.SettingClickListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * The local copy is changed only when UserInfo.getInstance returns one, but updateUserBean is
     * called either way. The values are read from the activity's fields when the save completes,
     * not when it began.
     */
    public void saveSucceeded(String value) {
        owner.activity.hideProgress();
        ToastUtil.showToast(owner.activity.mActivity, R.string.org_me_setting_save_suc_str);
        UserInfo userInfo = UserInfo.getInstance(owner.activity.mActivity);
        if (userInfo != null) {
            userInfo.user_name = owner.activity.nameEdit.getText().toString();
            userInfo.sex = owner.activity.sex;
            userInfo.user_img = owner.activity.avatarUrl;
        }
        UserInfo.updateUserBean(owner.activity, userInfo);
        owner.activity.finish();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        owner.activity.hideProgress();
        ToastUtil.showToast(owner.activity.mActivity, R.string.org_me_setting_save_fail_str);
    }

    @Override
    public void onNext(Object o) {
        saveSucceeded((String) o);
    }
}
