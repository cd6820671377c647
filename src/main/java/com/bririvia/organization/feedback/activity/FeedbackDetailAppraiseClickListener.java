/*
 * Click handler that opens the appraise screen for the current detail, but only when that detail
 * has a template id. It passes a fresh detail holding just the id and template id, with false as
 * the last argument.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;
import android.view.View;

import com.bririvia.organization.feedback.model.FeedBackDetail;

class FeedbackDetailAppraiseClickListener implements View.OnClickListener {

    FeedbackDetailAppraiseClickListener(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    final FeedbackDetailActivity activity;

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.detail.template_id)) {
            FeedBackDetail detail = new FeedBackDetail();
            detail.id = activity.detail.id;
            detail.template_id = activity.detail.template_id;
            FeedbackAppraiseActivity.start(activity, detail, false);
        }
    }
}
