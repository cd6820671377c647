/*
 * Keeps the child list in step with the pager. On a page change, the previous child's state is
 * saved, the new index is recorded and highlighted in the adapter, and the list scrolls to that
 * position.
 */
package com.bririvia.organization.feedback.activity;

import android.support.v4.view.ViewPager;

class FeedbackAppraisePageChangeListener implements ViewPager.OnPageChangeListener {

    FeedbackAppraisePageChangeListener(FeedbackAppraiseActivity activity) {
        this.activity = activity;
    }

    final FeedbackAppraiseActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        if (activity.childAdapter != null) {
            // saveSituation receives the old currentIndex, so it must run before currentIndex is
            // overwritten; for example, moving from page 2 to page 3 saves 2.
            activity.saveSituation(activity.currentIndex);
            activity.currentIndex = position;
            activity.childAdapter.setSelectedPosition(position);
        }

        if (activity.recyclerView != null && activity.recyclerView.getRecyclerView() != null) {
            activity.recyclerView.getRecyclerView().smoothScrollToPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
