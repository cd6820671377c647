/*
 * Singleton the app's screens go through for IM work. Reads and conversation listing call straight
 * into EMChatManager. Outgoing changes (send, mark read, leave room) and, after listenToChat,
 * incoming SDK messages are turned into IMNotifierEvents by notifyEvent, which calls each
 * registered listener in turn. Sends are wrapped in SendMessageCallback so listeners hear of them
 * before the caller's callback; downloads are queued on one worker thread as FileDownloadTasks.
 */
package com.bririvia.wutopon.easemob.new_utils;

import android.text.TextUtils;

import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.easemob.Constant;
import com.bririvia.wutopon.easemob.new_eventbus.IMNotifierEvent;
import com.bririvia.wutopon.easemob.new_listener.IMChatRoomChangeListener;
import com.bririvia.wutopon.easemob.new_listener.IMEventListener;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity;
import com.bririvia.wutopon.parent.R;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Facade over the IM SDK for the app's screens: current user, conversations, sending, file
 * downloads, and the IMNotifierEvents that tell the registered IMEventListeners about new
 * messages (heard from the SDK once listenToChat ran) and conversation changes. Listeners are
 * called on the thread the change happened on.
 */
public class IMHelpUtils {
    private static IMHelpUtils instance;

    /**
     * Copy-on-write lists let listeners register or unregister, even from inside a callback,
     * without disturbing an iteration already in progress.
     */
    private final List<IMEventListener> eventListeners = new CopyOnWriteArrayList<IMEventListener>();
    private final List<IMChatRoomChangeListener> chatRoomListeners = new CopyOnWriteArrayList<IMChatRoomChangeListener>();
    /**
     * A single thread, so downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    /**
     * One fixed instance, so each call to listenToChat registers the same object with the SDK.
     */
    private final EMEventListener sdkListener = new SdkMessageListener(this);

    private IMHelpUtils() {
    }

    /**
     * Created lazily; synchronized so two threads asking at once still get the same object.
     */
    public static synchronized IMHelpUtils getInstance() {
        if (instance == null) {
            instance = new IMHelpUtils();
        }
        return instance;
    }

    /**
     * The logged-in IM user, or null before login.
     */
    public String getCurrentUser() {
        return EMChatManager.getInstance().getCurrentUser();
    }

    /**
     * The sender name shown for a system notice: a message whose "code" attribute names one of the
     * notice kinds gets that kind's name; any other message gets "".
     */
    public String getSystemNickNameFrom(EMMessage message) {
        // With "" as the default, a message lacking the attribute falls through to the final else.
        String code = message.getStringAttribute(Constant.ATTRIBUTE_CODE, "");
        int resId;
        if (Constant.ATTRIBUTE_NORMAL_SYSTEM_STRING.equals(code)) {
            resId = R.string.im_nick_system_message;
        } else if (Constant.ATTRIBUTE_TEACHER_INVITE_STRING.equals(code)) {
            resId = R.string.im_nick_teacher_invite;
        } else if (Constant.ATTRIBUTE_PARENTS_INVITE_STRING.equals(code)) {
            resId = R.string.im_nick_parents_invite;
        } else if (Constant.ATTRIBUTE_FEEDBACK_STRING.equals(code)) {
            resId = R.string.im_nick_feedback;
        } else if (Constant.ATTRIBUTE_CLASS_ROOM_STRING.equals(code)) {
            resId = R.string.im_nick_class_room;
        } else {
            return "";
        }
        // The string is resolved through the application instance, so no caller context is needed.
        return WTPApplication.instance.getString(resId);
    }

    public int getUnreadMsgCountTotal() {
        return EMChatManager.getInstance().getUnreadMsgsCount();
    }

    /**
     * A listener already registered is not added twice.
     */
    public void registerEventListener(IMEventListener listener) {
        // Null is ignored, and duplicates are detected with equals.
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /**
     * Listens to the chat SDK from the chat's start on: each message it receives reaches the
     * registered listeners as EventNewMessage.
     */
    public void listenToChat() {
        EMChatManager.getInstance().registerEventListener(sdkListener);
    }

    public void unregisterEventListener(IMEventListener listener) {
        // Removing a listener that was never registered does nothing.
        eventListeners.remove(listener);
    }

    public void addChatRoomChangeListener(IMChatRoomChangeListener listener) {
        if (listener != null && !chatRoomListeners.contains(listener)) {
            chatRoomListeners.add(listener);
        }
    }

    public void removeChatRoomChangeListener(IMChatRoomChangeListener listener) {
        chatRoomListeners.remove(listener);
    }

    /**
     * Tells every registered listener about an event; data is the message (or messages) concerned.
     */
    public void notifyEvent(IMNotifierEvent.Event event, Object data) {
        IMNotifierEvent notifierEvent = new IMNotifierEvent(event, data);
        // Each listener is called directly on the current thread; an exception from one propagates
        // to the caller and skips the listeners after it.
        for (IMEventListener listener : eventListeners) {
            listener.onEvent(notifierEvent);
        }
    }

    /**
     * Leaves a chat room; its messages are not kept.
     */
    public void leaveChatRoom(String roomId) {
        EMChatManager.getInstance().leaveChatRoom(roomId);
        // Sent with null data, since no single message is involved.
        notifyEvent(IMNotifierEvent.Event.EventConversationListChanged, null);
    }

    /**
     * The conversation with this peer, created when there is none yet.
     */
    public EMConversation getConversation(String username) {
        return EMChatManager.getInstance().getConversation(username);
    }

    /**
     * All conversations that hold at least one message, the one with the newest message first.
     */
    public List<IMConversationEntity> getAllConversations() {
        List<EMConversation> conversations = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations()) {
            // Conversations without messages are dropped here, so the sort never meets an empty
            // one.
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        // Sorted before conversion, so the entities come out in the same newest-first order.
        Collections.sort(conversations, new ConversationTimeComparator());
        List<IMConversationEntity> entities = new ArrayList<IMConversationEntity>();
        for (EMConversation conversation : conversations) {
            entities.add(ConversionModelUtils.getIMConversationEntity(conversation));
        }
        return entities;
    }

    /**
     * Marks every message of the conversation read; listeners hear that the list changed.
     */
    public void markConversationRead(String username) {
        EMChatManager.getInstance().getConversation(username).markAllMessagesAsRead();
        // Like leaveChatRoom, this carries no message, so listeners must reload the list
        // themselves.
        notifyEvent(IMNotifierEvent.Event.EventConversationListChanged, null);
    }

    /**
     * Sends the message; once the SDK has taken it, listeners hear that the conversation list
     * changed, then the callback (may be null) gets the result.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // The wrapper tells the listeners first, then forwards each result and progress call to
        // the caller's callback.
        EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this, message, callback));
    }

    /**
     * Downloads remoteUrl into localPath on a worker thread; the callback hears progress (percent)
     * and the result on that thread.
     */
    public void downloadFile(String remoteUrl, String localPath, EMCallBack callback) {
        // A null or empty URL fails at once on the caller's thread, without queuing a task.
        if (TextUtils.isEmpty(remoteUrl)) {
            callback.onError(-1, "no remote file");
            return;
        }
        downloadExecutor.execute(new FileDownloadTask(remoteUrl, localPath, callback));
    }
}
