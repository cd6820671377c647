/*
 * Appends the rosters emitted for a tag to OrgRosterTagDetailsActivity's list and refreshes its
 * adapter. Errors are ignored.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.RosterList;

import rx.Subscriber;

/**
 * 标签详情列表数据
 */

class RosterTagDetailsListSubscriber extends Subscriber {

    final OrgRosterTagDetailsActivity tagDetailsActivity;

    RosterTagDetailsListSubscriber(OrgRosterTagDetailsActivity tagDetailsActivity){
        this.tagDetailsActivity=tagDetailsActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showTagRosters((RosterList) o);
    }

    /**
     * 显示标签列表
     */
    public void showTagRosters(RosterList data) {
        // The list is not cleared first, so each emission adds to the existing entries. Null or
        // empty data leaves the list as is but still notifies the adapter.
        if (data != null && data.rosters != null && data.rosters.size() > 0) {
            tagDetailsActivity.rosters.addAll(data.rosters);
        }
        if (tagDetailsActivity.adapter != null) {
            tagDetailsActivity.adapter.notifyDataSetChanged();
        }
    }
}
