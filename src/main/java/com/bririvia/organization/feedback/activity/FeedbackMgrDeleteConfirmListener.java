/*
 * Confirm button of the delete dialog. It keeps the long-pressed detail and, on click, passes that
 * detail's id as text to the owning list activity's fetchList; for example, id 42 becomes "42",
 * and a null id becomes the text null.
 */
package com.bririvia.organization.feedback.activity;

import android.content.DialogInterface;

import com.bririvia.organization.feedback.model.FeedBackDetail;

class FeedbackMgrDeleteConfirmListener implements DialogInterface.OnClickListener {

    FeedbackMgrDeleteConfirmListener(FeedbackMgrItemLongClickListener owner, FeedBackDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    final FeedBackDetail detail;
    final FeedbackMgrItemLongClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.fetchList(detail.id + "");
    }
}
