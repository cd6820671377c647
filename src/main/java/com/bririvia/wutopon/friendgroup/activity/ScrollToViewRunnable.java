/*
 * Scrolls the activity's list after a click on an item, so the clicked view comes to rest just
 * above the chat input layout. It runs as a Runnable, so the views are measured by the time it
 * reads their positions.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.appcommonlib.util.device.DeviceUtil;

class ScrollToViewRunnable implements Runnable {
    final FriendGroupActivity.ActionClickListener holder;
    final Object view;
    ScrollToViewRunnable(FriendGroupActivity.ActionClickListener actionClickListener, Object view) {
        holder = actionClickListener;
        this.view = view;
    }
    @Override
    public void run() {
        RecyclerView recyclerView = holder.activity.recyclerView.getRecyclerView();
        // Without the list or the input layout there is no reference point, so nothing scrolls.
        if (recyclerView != null && holder.activity.chatInputLayout != null) {
            View view = (View) this.view;
            // Scroll so the clicked view ends up just above the input layout
            int realBottom = view.getBottom() - holder.activity.chatInputLayout.getTop();
            // Example: view bottom 1200 and input top 900 give 300, then the status bar height and
            // 10 dp of spacing are added to the scroll distance.
            recyclerView.scrollBy(0, realBottom + DeviceUtil.getStatusBarHeight(view.getContext()) + DeviceUtil.dpToPx(10.0F));
        }
    }
}
