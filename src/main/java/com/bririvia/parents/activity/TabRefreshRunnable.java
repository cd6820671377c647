/*
 * Created by the tab activity's event listener. Updates the unread badge on the tab activity, then
 * refreshes the fragment the pager adapter currently shows, if there is one.
 */
package com.bririvia.parents.activity;

class TabRefreshRunnable implements Runnable {

    final ParentsTabActivty.TabImEventListener owner;

    TabRefreshRunnable(ParentsTabActivty.TabImEventListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.updateUnreadBadge();
        if (owner.activity.pagerAdapter != null && owner.activity.pagerAdapter.currentFragment != null) {
            owner.activity.pagerAdapter.currentFragment.refresh();
        }
    }
}
