/*
 * Refreshes OrgTabActivty's unread marks, reached through the given ImEventListener. It then
 * refreshes the conversation fragment when both the pager adapter and that fragment exist.
 */
package com.bririvia.organization.activity;

class OrgTabRefreshRunnable implements Runnable {

    OrgTabRefreshRunnable(OrgTabActivty.ImEventListener le) {
        owner = le;
    }

    final OrgTabActivty.ImEventListener owner;

    @Override public void run() {
        owner.activity.updateUnreadMarks();
        if (owner.activity.pagerAdapter != null && owner.activity.pagerAdapter.conversationFragment != null) {
            owner.activity.pagerAdapter.conversationFragment.refresh();
        }
    }
}
