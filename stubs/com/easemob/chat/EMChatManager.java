// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatManager. There is no chat server, so this is a
// local in-memory chat: it keeps the logged-in user and one conversation per peer; a message sent lands in
// the conversation of its receiver. A message from another user arrives through deliverMessage, the server's
// side of receiving: it joins the conversation with its sender, unread, and the EMEventListeners registered
// here hear of it on the main thread. A user's conversations stay across a logout and that user's next login.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Error code given to login when the user name or password is empty. */
    public static final int ERROR_INVALID_USER = 101;
    /** Error code given to sendMessage when no user is logged in. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions chatOptions = new EMChatOptions();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
    /** The user whose conversations are held. */
    private String conversationsOwner;
    private volatile String currentUser;
    private volatile boolean connected;
    // Push settings are kept as given; the local chat has no push service to hand them to.
    private String gcmProjectNumber;
    private String mipushAppId;
    private String mipushAppKey;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void setGCMProjectNumber(String number) {
        this.gcmProjectNumber = number;
    }

    public void setMipushConfig(String appId, String appKey) {
        this.mipushAppId = appId;
        this.mipushAppKey = appKey;
    }

    /**
     * Logs in on a worker thread and answers through the callback there: any user with a non-empty
     * name and password is accepted, as there is no account server to ask.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(ERROR_INVALID_USER, "username or password is empty");
                    return;
                }
                synchronized (EMChatManager.this) {
                    if (!username.equals(conversationsOwner)) {
                        conversations.clear();
                        conversationsOwner = username;
                    }
                    currentUser = username;
                    connected = true;
                }
                callback.onSuccess();
            }
        }, "chat-login");
        thread.setDaemon(true);
        thread.start();
    }

    /** Conversations live in memory only, so there is nothing to load from storage. */
    public void loadAllConversations() {
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized void logout() {
        connected = false;
        currentUser = null;
    }

    /** A listener already registered is not added twice. */
    public void registerEventListener(EMEventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /**
     * The server's side of receiving: a message from another user to the logged-in one joins the conversation
     * with its sender, and the registered listeners hear of it on the main thread as EventNewMessage. A message
     * to anyone else is not delivered.
     */
    public void deliverMessage(final EMMessage message) {
        synchronized (this) {
            if (currentUser == null || !currentUser.equals(message.getTo())) {
                return;
            }
        }
        getConversation(message.getFrom()).addMessage(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMEventListener listener : eventListeners) {
                    listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
                }
            }
        });
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /** The conversation with this peer (user, group or room id), made on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, EMConversation.EMConversationType.Chat);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Leaves a chat room: a room's messages are not kept, so its conversation is dropped. */
    public synchronized void leaveChatRoom(String roomId) {
        conversations.remove(roomId);
    }

    public synchronized List<EMConversation> getAllConversations() {
        return new ArrayList<EMConversation>(conversations.values());
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Puts the message into the conversation of its receiver and answers at once: SUCCESS when a
     * user is logged in, FAIL otherwise (the message stays in the conversation either way).
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        EMConversation conversation;
        synchronized (this) {
            conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo(), EMConversation.typeOf(message.getChatType()));
                conversations.put(message.getTo(), conversation);
            }
        }
        if (message.getFrom() == null) {
            message.setFrom(currentUser);
        }
        conversation.addMessage(message);
        if (connected) {
            message.status = EMMessage.Status.SUCCESS;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            message.status = EMMessage.Status.FAIL;
            message.error = ERROR_NOT_LOGGED_IN;
            if (callback != null) {
                callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            }
        }
    }
}
