package com.bririvia.wutopon.easemob.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bririvia.wutopon.easemob.Utils.SmileUtils;
import com.bririvia.wutopon.easemob.adapter.ExpressionAdapter;

/**
 * An emoji inserts its code (SmileUtils' field of the same name as the drawable) at the cursor of
 * the chat input, shown as the picture. The delete key removes a whole emoji code before the
 * cursor, or else one character.
 */
class ChatExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final ExpressionAdapter adapter;

    ChatExpressionClickListener(ChatActivity activity, ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            Editable editable = activity.mEditTextContent.getEditableText();
            int selectionStart = Math.max(activity.mEditTextContent.getSelectionStart(), 0);
            if (!"im_delete_expression".equals(filename)) {
                String code = (String) SmileUtils.class.getField(filename).get(null);
                editable.insert(selectionStart, SmileUtils.getSmiledText(activity, code));
            } else if (!TextUtils.isEmpty(editable) && selectionStart > 0) {
                String before = editable.toString().substring(0, selectionStart);
                int i = before.lastIndexOf("[");
                if (i != -1 && SmileUtils.containsKey(before.substring(i))) {
                    editable.delete(i, selectionStart);
                } else {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }
        } catch (Exception e) {
            Log.e("ChatActivity", "expression click", e);
        }
    }
}
