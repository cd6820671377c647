/*
 * Dispatches clicks for FeedBackPublicActivity by view id: the publish button calls submit and the
 * title back arrow finishes the activity; other ids are ignored.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

import com.bririvia.wutopon.parent.R;

class PublicActivityClickListener implements View.OnClickListener {

    final FeedBackPublicActivity activity;

    PublicActivityClickListener(FeedBackPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.org_feedback_public_btn:
                activity.submit();
                break;
            case R.id.title_left_arrow:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
