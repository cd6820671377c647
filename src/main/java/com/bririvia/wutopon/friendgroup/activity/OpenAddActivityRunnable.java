/*
 * Action for the empty-state button: opens the post compose screen for result with request code 1,
 * as the title add button does.
 */
package com.bririvia.wutopon.friendgroup.activity;

//空布局按钮: 打开新增动态页面
class OpenAddActivityRunnable implements Runnable {
        final FriendGroupActivity activity;

        OpenAddActivityRunnable(FriendGroupActivity activity) {
                this.activity = activity;
        }

        @Override
        public void run() {
                FriendGroupAddActivity.start6(activity.mActivity,1);
        }
}
