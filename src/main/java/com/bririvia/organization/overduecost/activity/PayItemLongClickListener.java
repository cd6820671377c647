/*
 * Long-press handler for the payment list. It looks up the payment at the pressed position and
 * shows a confirm dialog. Confirm runs DeletePayConfirmListener with that payment and position,
 * and cancel closes the dialog with no action.
 */
package com.bririvia.organization.overduecost.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bririvia.Model.PayInfo;
import com.bririvia.wutopon.dialog.DialogUtils;

class PayItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PayCostActivity activity;

    PayItemLongClickListener(PayCostActivity payCostActivity) {
        activity = payCostActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        final PayInfo info = activity.payList.get(i);
        // The concatenated id string always has at least one character (a number, or "null" for a
        // null reference), so this check passes whenever info is non-null.
        if (info != null && !TextUtils.isEmpty("" + info.id)) {
            DialogInterface.OnClickListener listener = new DeletePayConfirmListener(this, info, i);
            Dialog dialog = DialogUtils.createMessageDialog(((PayCostActivity)activity).mActivity,
                    "",
                    "删除缴费记录?",
                    "确认",
                    listener,
                    "取消",
                    null,
                    null,
                    true);
            dialog.show();
            // Both paths return false, so the long press is not reported as consumed.
            return false;
        }
        return false;
    }
}
