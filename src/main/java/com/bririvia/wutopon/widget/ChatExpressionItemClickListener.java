/*
 * Turns a tap on an expression grid cell into an edit of the chat input. onItemClick looks up the
 * cell's drawable name and passes it to the static type method. That method either inserts the
 * matching emoji text or performs a backspace.
 */
package com.bririvia.wutopon.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.easemob.Utils.SmileUtils;
import com.bririvia.wutopon.easemob.adapter.ExpressionAdapter;

/**
 * An emoji inserts its code (SmileUtils' field of the same name as the drawable) at the cursor,
 * shown as the picture. The delete key removes a whole emoji code before the cursor, or else one
 * character.
 */
public class ChatExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ChatInputLayout layout;
    final ExpressionAdapter adapter;

    ChatExpressionItemClickListener(ChatInputLayout layout, ExpressionAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        type(layout.mEditTextContent, adapter.getItem(position));
    }

    /** Types the emoji of that drawable name, or the delete key, into the input. */
    public static void type(EditText input, String filename) {
        try {
            Editable editable = input.getEditableText();
            // getSelectionStart is -1 when the field has no cursor, so it is clamped to 0 and the
            // text then goes to the start.
            int selectionStart = Math.max(input.getSelectionStart(), 0);
            if (!"im_delete_expression".equals(filename)) {
                // Reads the public static String field of SmileUtils named exactly like the
                // drawable; if no such field exists, it throws into the catch below and the text
                // is left unchanged.
                String code = (String) SmileUtils.class.getField(filename).get(null);
                editable.insert(selectionStart, SmileUtils.getSmiledText(input.getContext(), code));
            } else if (!TextUtils.isEmpty(editable) && selectionStart > 0) {
                String before = editable.toString().substring(0, selectionStart);
                // Example: before "ab[x]" gives i = 2; if "[x]" is a SmileUtils key, characters 2
                // to 5 go in one step, otherwise only the last character is removed.
                int i = before.lastIndexOf("[");
                if (i != -1 && SmileUtils.containsKey(before.substring(i))) {
                    editable.delete(i, selectionStart);
                } else {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }
        } catch (Exception e) {
            Logger.error("ChatInputLayout", "expression click", e);
        }
    }
}
