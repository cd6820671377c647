/*
 * Replaces OrgRosterTagActivity's tags with the emitted TagsList and refreshes the adapter.
 * Progress is hidden on both data and error.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.TagsList;

import rx.Subscriber;

/**
 * 标签列表观察者
 */

class RosterTagListSubscriber extends Subscriber {

    final OrgRosterTagActivity tagActivity;

    RosterTagListSubscriber(OrgRosterTagActivity tagActivity){
        this.tagActivity=tagActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        tagActivity.hideProgress();
    }

    @Override
    public void onNext(Object o) {
        showTags((TagsList) o);
    }

    public void showTags(TagsList data) {
        tagActivity.hideProgress();
        // The list is cleared before the null check, so a null data or tagsList leaves an empty
        // tag list.
        tagActivity.tags.clear();
        if (data != null && data.tagsList != null) {
            tagActivity.tags.addAll(data.tagsList);
        }
        if (tagActivity.adapter != null) {
            tagActivity.adapter.notifyDataSetChanged();
        }
    }
}
