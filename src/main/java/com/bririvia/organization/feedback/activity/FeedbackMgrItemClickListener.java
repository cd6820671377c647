/*
 * Opens a tapped feedback entry according to its public flag. public_flag "1" opens the detail
 * screen with the id. Any other value, including empty, opens the add screen with a fresh detail
 * holding only the id. A null entry is ignored.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bririvia.organization.feedback.model.FeedBackDetail;

class FeedbackMgrItemClickListener implements AdapterView.OnItemClickListener {

    FeedbackMgrItemClickListener(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FeedBackDetail detail = activity.adapter.getDetail(position);

        if (detail != null && !TextUtils.isEmpty(detail.public_flag) && detail.public_flag.equals("1")) {
            FeedbackDetailActivity.start(view.getContext(), detail.id + "", true);
        } else if (detail != null) {
            FeedBackDetail tempDetail = new FeedBackDetail();
            tempDetail.id = detail.id;
            FeedbackAddActivity.start(view.getContext(), tempDetail);
        }
    }
}
