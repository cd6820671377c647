/*
 * Handles a tap on another user's comment: it finds the post's comment button above the tapped
 * row, clicks it so the screen opens its input as usual, then prefills that input with a reply to
 * the sender. The adapter's context is used to reach the activity's input layout.
 */
package com.bririvia.wutopon.friendgroup.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChatInputLayout;

/**
 * <p>描述:点击他人的评论 回复该用户</p>
 * Opens the screen's comment input for the post the reply belongs to, the way the post's own
 * comment button does, with "回复name:" already typed in.
 */
class ReplyClickListener implements View.OnClickListener {

    /**
     * Only its context is read, to reach the hosting activity.
     */
    final FriendGroupAdapter adapter;

    ReplyClickListener(FriendGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // bindComments sets this tag to the ReplyModel for replies from other users.
        Object tag = v.getTag();
        // Taps on rows whose tag is anything else, including null, are ignored.
        if (!(tag instanceof FriendGroupEntity.ReplyModel)) {
            return;
        }
        FriendGroupEntity.ReplyModel reply = (FriendGroupEntity.ReplyModel) tag;
        // The comment row sits inside the post's item view; walk up to the view holding the
        // post's comment button, which carries the post position for the screen's listener.
        View row = v;
        View commentButton = null;
        while (row != null) {
            commentButton = row.findViewById(R.id.friend_group_item_comment_btn);
            // findViewById searches the row and its children, so the loop stops at the first
            // ancestor (starting with the tapped view) that contains the button, or at the root
            // once the parent is no longer a View.
            if (commentButton != null || !(row.getParent() instanceof View)) {
                break;
            }
            row = (View) row.getParent();
        }
        if (commentButton == null) {
            return;
        }
        // Clicking first lets the screen open its input; the text is set only if that input is
        // visible afterwards.
        commentButton.performClick();
        if (adapter.context instanceof Activity && reply.user_send != null) {
            View input = ((Activity) adapter.context).findViewById(R.id.chat_input_layout);
            // Only the friend circle screen has the input; elsewhere the tap ends here.
            if (input instanceof ChatInputLayout && input.getVisibility() == View.VISIBLE) {
                EditText editText = ((ChatInputLayout) input).getEditText();
                // For user_name "abc" the input reads "回复abc:", and the next line puts the cursor
                // after the colon.
                editText.setText("回复" + reply.user_send.user_name + ":");
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
