/*
 * Opens FeedbackAppraiseActivity for the comment screen's loaded detail. It passes a new
 * FeedBackDetail that carries only that detail's id, template id and roster list, with every
 * roster's state set to "2".
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import java.util.ArrayList;

class AppraiseClickListener implements View.OnClickListener {

    final FeedbackCommentActivity activity;

    AppraiseClickListener(FeedbackCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedBackDetail detail = new FeedBackDetail();
        detail.id = activity.detail.id;
        detail.template_id = activity.detail.template_id;
        detail.roster_list = new ArrayList<>();
        if (activity.detail.roster_list != null && activity.detail.roster_list.size() > 0) {
            for (int i = 0; i < activity.detail.roster_list.size(); i++) {
                Roster item = activity.detail.roster_list.get(i);
                // These are the same Roster objects held by activity.detail, not copies, so their
                // state changes there too.
                item.state = "2";
                detail.roster_list.add(item);
            }
        }
        FeedbackAppraiseActivity.start(activity, detail, false);
    }
}
