/*
 * Long-press handler that offers deletion only for entries whose public_flag is "0". For those it
 * shows a confirm dialog wired to FeedbackMgrDeleteConfirmListener and returns true to consume the
 * press. Other flags and null entries return false, leaving the press unconsumed.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.dialog.DialogUtils;

class FeedbackMgrItemLongClickListener implements AdapterView.OnItemLongClickListener {

    FeedbackMgrItemLongClickListener(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final FeedBackDetail detail = activity.adapter.getDetail(position);

        if (detail != null && !TextUtils.isEmpty(detail.public_flag) && detail.public_flag.equals("0")) {
            DialogUtils.createMessageDialog(activity.mActivity, "", "删除反馈?", "确认", new FeedbackMgrDeleteConfirmListener(this, detail),
                    "取消", null, null, true).show();
            return true;
        }
        return false;
    }
}
