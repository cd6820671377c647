/*
 * Runnable that opens the add-feedback screen with a null detail, unlike item clicks, which pass
 * an existing id.
 */
package com.bririvia.organization.feedback.activity;

class FeedbackMgrAddRunnable implements Runnable {

    FeedbackMgrAddRunnable(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void run() {
        FeedbackAddActivity.start(activity.mActivity, null);
    }
}
