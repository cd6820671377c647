/*
 * Handles a request to add an image: it makes the picture layout visible when that layout exists,
 * then hides the soft keyboard. The null check lets the call run safely before the layout is
 * bound.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

import com.bririvia.wutopon.widget.DynImageLayout;

class FeedbackAddImageAddListener implements DynImageLayout.OnAddImageListener {

    FeedbackAddImageAddListener(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void OnRequestAdd() {
        if (activity.pictureLayout != null) {
            activity.pictureLayout.setVisibility(View.VISIBLE);
        }
        activity.hideKeyboard();
    }
}
