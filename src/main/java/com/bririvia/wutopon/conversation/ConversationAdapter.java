/*
 * Turns the IM conversations, which the conversation list fragment owns and refills, into list
 * rows. Everything a row shows comes from the conversation's last message: the direction of that
 * message picks the peer contact, and so the nick and avatar, while its type, body and msgTime
 * give the digest and the time. The static helpers getPeerNick and getPeerAvatar are also used by
 * the click listener, so a row and the chat it opens show the same name and picture.
 */
package com.bririvia.wutopon.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.wutopon.easemob.Utils.SmileUtils;
import com.bririvia.wutopon.easemob.new_model.IMContactEntity;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_model.IMTextMessageBody;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the conversation list: the peer's avatar and nick, the last message (a kind label for
 * anything but text), its time and the unread count.
 */
class ConversationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied: the fragment clears and refills this same list and then calls
     * notifyDataSetChanged.
     */
    private final List<IMConversationEntity> conversations;
    /**
     * Month-day and 24-hour time with no year. One instance serves all rows, and it is used only
     * from getView.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    ConversationAdapter(Context context, List<IMConversationEntity> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    /**
     * Messages are taken as ordered oldest to newest, so the last element is the latest. The
     * result is null for a null or empty list, and every caller checks for that.
     */
    static IMMessageEntity getLastMessage(IMConversationEntity conversation) {
        List<IMMessageEntity> messages = conversation.messages;
        return messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * The other side of the last message: its receiver when it was sent, else its sender.
     */
    private static IMContactEntity getPeer(IMConversationEntity conversation) {
        IMMessageEntity last = getLastMessage(conversation);
        if (last == null) {
            return null;
        }
        return last.direct == IMMessageEntity.Direct.SEND ? last.to : last.from;
    }

    static String getPeerNick(IMConversationEntity conversation) {
        IMContactEntity peer = getPeer(conversation);
        // Falls back to the conversation's username when there is no last message, no contact or
        // an empty nick; a peer whose nick is "" shows the username.
        return peer != null && !TextUtils.isEmpty(peer.nick) ? peer.nick : conversation.username;
    }

    static String getPeerAvatar(IMConversationEntity conversation) {
        IMContactEntity peer = getPeer(conversation);
        // May be null; getView passes it to the image loader as it is, together with the default
        // avatar resource.
        return peer != null ? peer.avatorUrl : null;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public IMConversationEntity getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the previous conversation set, so every view below is set
        // on every call, including in the empty branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_row_chat_history, parent, false);
        }
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView messageView = (TextView) convertView.findViewById(R.id.message);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);

        IMConversationEntity conversation = getItem(position);
        nameView.setText(getPeerNick(conversation));
        ImageLoaderUtil.displayImage3(context, getPeerAvatar(conversation), avatarView,
                R.drawable.im_default_avatar, R.drawable.im_default_avatar);
        if (conversation.unreadMsgCount > 0) {
            unreadView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows "99+" and 7 shows "7".
            unreadView.setText(conversation.unreadMsgCount > 99 ? "99+" : String.valueOf(conversation.unreadMsgCount));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between read and unread conversations.
            unreadView.setVisibility(View.INVISIBLE);
        }
        IMMessageEntity last = getLastMessage(conversation);
        if (last != null) {
            // SPANNABLE keeps the emoji ImageSpans that SmileUtils puts in the text.
            messageView.setText(getMessageDigest(last), TextView.BufferType.SPANNABLE);
            timeView.setText(timeFormat.format(new Date(last.msgTime)));
        } else {
            messageView.setText("");
            timeView.setText("");
        }
        return convertView;
    }

    private CharSequence getMessageDigest(IMMessageEntity message) {
        // Non-text kinds show a fixed localized label. Any other type shows its text body with
        // emoji codes drawn as pictures, or nothing when the body is not a text body.
        switch (message.getType()) {
            case IMAGE:
                return context.getString(R.string.im_picture);
            case VOICE:
                return context.getString(R.string.im_voice);
            case VIDEO:
                return context.getString(R.string.im_video);
            case LOCATION:
                return context.getString(R.string.im_location);
            case FILE:
                return context.getString(R.string.im_file);
            default:
                if (message.body instanceof IMTextMessageBody) {
                    return SmileUtils.getSmiledText(context, ((IMTextMessageBody) message.body).getMessage());
                }
                return "";
        }
    }
}
