/*
 * Holds one chat session's state and builds every outgoing message for it. getMessages reads the
 * conversation from IMHelpUtils on each call and converts a window of it whose start
 * loadMoreMsgCount moves back, so a caller loads more first and then asks for the messages again.
 * Every send method goes through createMessage, which sets chat type, receiver and four nick and
 * avatar attributes, and then through send with the single callback given at construction.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.Context;
import android.text.TextUtils;

import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.easemob.Constant;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_utils.ConversionModelUtils;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One chat session: the peer (user or room), the window of its messages the list shows (the
 * newest page first, older pages added by loadMoreMsgCount), and sending each message kind with
 * both sides' nick and avatar as message attributes.
 */
public class ChatUtils {
    /** Messages per page of history. */
    static final int PAGE_SIZE = 20;

    /**
     * Used only to look up the signed-in user's profile while building messages.
     */
    private final Context context;
    private final String toChatUsername;
    private final String toChatNick;
    private final String toChatAvatar;
    private final EMMessage.ChatType chatType;
    /**
     * One callback receives the outcome of every message sent through this session.
     */
    private final EMCallBack sendCallback;
    /** Id of the oldest message shown; null shows the newest page only. */
    private String firstShownMsgId;

    ChatUtils(Context context, String toChatUsername, String toChatNick, String toChatAvatar,
              EMMessage.ChatType chatType, EMCallBack sendCallback) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.toChatNick = toChatNick;
        this.toChatAvatar = toChatAvatar;
        this.chatType = chatType;
        this.sendCallback = sendCallback;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public String getToChatNick() {
        // With no nick given the username is used, so the receiver nick attribute is never empty
        // while the username isn't.
        return TextUtils.isEmpty(toChatNick) ? toChatUsername : toChatNick;
    }

    public EMMessage.ChatType getChatType() {
        return chatType;
    }

    EMConversation getConversation() {
        // Looked up anew on each call rather than kept in a field.
        return IMHelpUtils.getInstance().getConversation(toChatUsername);
    }

    /**
     * The messages shown: from the oldest loaded one to the newest, as IMMessageEntity.
     */
    public List<IMMessageEntity> getMessages() {
        List<EMMessage> all = getConversation().getAllMessages();
        // Without loaded history the window is the last PAGE_SIZE messages, e.g. 35 messages give
        // start 15 and 5 messages give start 0.
        int start = Math.max(0, all.size() - PAGE_SIZE);
        if (firstShownMsgId != null) {
            int index = indexOf(all, firstShownMsgId);
            // If the remembered id is no longer in the conversation, the newest page is shown
            // again.
            if (index >= 0) {
                start = index;
            }
        }
        List<IMMessageEntity> messages = new ArrayList<IMMessageEntity>();
        for (int i = start; i < all.size(); i++) {
            messages.add(ConversionModelUtils.getIMMessageEntity(all.get(i)));
        }
        return messages;
    }

    private static int indexOf(List<EMMessage> messages, String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            // Linear scan by id; msgId must be non-null, which both callers check before calling.
            if (msgId.equals(messages.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds up to one page of messages older than startMsgId to the window and returns how many
     * were added (0 when there are none, or startMsgId is unknown).
     */
    public int loadMoreMsgCount(String startMsgId) {
        List<EMMessage> all = getConversation().getAllMessages();
        int index = startMsgId == null ? -1 : indexOf(all, startMsgId);
        // Index 0 means startMsgId is already the oldest message, and -1 means it is null or not
        // found; neither adds anything or moves the window.
        if (index <= 0) {
            return 0;
        }
        // e.g. startMsgId at index 45 gives newStart 25 and returns 20; at index 7 it gives 0 and
        // returns 7.
        int newStart = Math.max(0, index - PAGE_SIZE);
        // The new oldest id is stored so the next getMessages starts the window there.
        firstShownMsgId = all.get(newStart).getMsgId();
        return index - newStart;
    }

    public void markAllMessagesAsRead() {
        IMHelpUtils.getInstance().markConversationRead(toChatUsername);
    }

    public void leaveChatRoom() {
        IMHelpUtils.getInstance().leaveChatRoom(toChatUsername);
    }

    private EMMessage createMessage(EMMessage.Type type, MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.setChatType(chatType);
        message.setReceipt(toChatUsername);
        message.addBody(body);
        UserInfo me = UserInfo.getInstance(context);
        String from = IMHelpUtils.getInstance().getCurrentUser();
        // The sender nick is the profile's user_name, or the signed-in IM user id when there is no
        // profile or the name is empty.
        message.setAttribute(Constant.ATTRIBUTE_NICK_NAME_SEND_KEY,
                me != null && !TextUtils.isEmpty(me.user_name) ? me.user_name : from);
        // The sender avatar is an empty string when no profile exists.
        message.setAttribute(Constant.ATTRIBUTE_AVATAR_SEND_KEY, me != null ? me.user_img : "");
        message.setAttribute(Constant.ATTRIBUTE_NICK_NAME_RECEIVE_KEY, getToChatNick());
        // toChatAvatar is stored as given, with no fallback.
        message.setAttribute(Constant.ATTRIBUTE_AVATAR_RECEIVE_KEY, toChatAvatar);
        return message;
    }

    private void send(EMMessage message) {
        IMHelpUtils.getInstance().sendMessage(message, sendCallback);
    }

    /**
     * Empty (after trimming) text is not sent.
     */
    public boolean sendText(String content) {
        // Whitespace-only input such as "   " returns false without creating a message; other text
        // is sent untrimmed.
        if (TextUtils.isEmpty(content) || content.trim().length() == 0) {
            return false;
        }
        send(createMessage(EMMessage.Type.TXT, new TextMessageBody(content)));
        // True means only that the message was handed over for sending; delivery results arrive at
        // sendCallback.
        return true;
    }

    /**
     * Sends a recorded clip; length is its duration in seconds. The last argument (a clip just
     * recorded on this device) does not change how the clip is sent. Returns false when the file
     * is missing, so nothing was sent.
     */
    public boolean sendVoice(String path, String length, String name, boolean isSendWeiXinLan) {
        // An empty path or a missing file returns false before any message is created.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        int seconds;
        try {
            // A length that is not a whole number, e.g. "abc" or null, is sent as 0 seconds.
            seconds = Integer.parseInt(length);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        VoiceMessageBody body = new VoiceMessageBody(new File(path), seconds);
        // Only a non-empty name replaces the body's file name.
        if (!TextUtils.isEmpty(name)) {
            body.setFileName(name);
        }
        send(createMessage(EMMessage.Type.VOICE, body));
        return true;
    }

    public boolean sendImage(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        File file = new File(path);
        ImageMessageBody body = new ImageMessageBody();
        // The image body gets only the file's name and absolute path before sending.
        body.setFileName(file.getName());
        body.setLocalUrl(file.getAbsolutePath());
        send(createMessage(EMMessage.Type.IMAGE, body));
        return true;
    }

    /**
     * Sends a video with its thumbnail picture; length in seconds.
     */
    public boolean sendVideo(String path, String thumbPath, int length) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        // Only the video file is checked; thumbPath and length are passed on unchecked.
        send(createMessage(EMMessage.Type.VIDEO, new VideoMessageBody(new File(path), thumbPath, length)));
        return true;
    }

    public boolean sendFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        send(createMessage(EMMessage.Type.FILE, new NormalFileMessageBody(new File(path))));
        return true;
    }

    public boolean sendLocation(String address, double latitude, double longitude) {
        // No check is made on address or coordinates, so this always returns true.
        send(createMessage(EMMessage.Type.LOCATION, new LocationMessageBody(address, latitude, longitude)));
        return true;
    }
}
