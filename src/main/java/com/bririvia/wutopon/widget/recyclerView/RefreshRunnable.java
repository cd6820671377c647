/*
 * Starts a top refresh on a SwipeRecyclerView. When a refresh listener is set and no refresh is
 * showing, it shows the spinner and then calls the listener directly, because setRefreshing does
 * not call it.
 */
package com.bririvia.wutopon.widget.recyclerView;

class RefreshRunnable implements Runnable {
    final SwipeRecyclerView swipeView;

    RefreshRunnable(SwipeRecyclerView swipeRecyclerView) {
        this.swipeView = swipeRecyclerView;
    }

    @Override
    public void run() {
        if (this.swipeView.mSwipeRefreshLayout != null && !this.swipeView.mSwipeRefreshLayout.isRefreshing() && this.swipeView.mListener != null) {
            this.swipeView.mSwipeRefreshLayout.setRefreshing(true);
            this.swipeView.mListener.onRefresh();
        }
    }
}
