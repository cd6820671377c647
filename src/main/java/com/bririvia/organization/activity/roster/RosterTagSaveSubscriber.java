/*
 * Handles the result of saving a tag on OrgRosterTagActivity. An error hides progress and shows a
 * failure toast.
 */
package com.bririvia.organization.activity.roster;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

/**
 * 添加标签观察者
 */

class RosterTagSaveSubscriber extends Subscriber {

    final OrgRosterTagActivity tagActivity;

    RosterTagSaveSubscriber(OrgRosterTagActivity tagActivity){
        this.tagActivity=tagActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
       tagActivity.hideProgress();
       ToastUtil.showMessage(tagActivity, "保存失败");
    }

    @Override
    public void onNext(Object o) {
        onTagSaveSuccess((String) o);
    }

    public void onTagSaveSuccess(String data) {
        // On success the tags are reloaded through loadTags so the list can include the new tag,
        // and then a success toast is shown.
        tagActivity.loadTags();
        ToastUtil.showMessage(tagActivity, "保存成功");
    }
}
