package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Stand-in for the Rong IM client. The chat server can't be had here, so the chat lives in
 * memory: connecting (RongIM.connect) signs in the user whom the token names, the messages that
 * the app sends are kept per conversation and handed back through its callbacks, history and
 * conversation lists are read from them, and the blacklist is a set. Nobody else takes part, so
 * no message ever arrives from outside and nothing is unread. Callbacks run at once, on the caller's
 * thread; a message sent from another thread is sent, and answered, on the main thread, as the IM's
 * callers expect. The kit's message lists hear of each message kept (MessageStoredListener).
 */
public class RongIMClient {

    /** The errors the stand-in reports: an operation that needs a connection, made without one. */
    public enum ErrorCode {
        NOT_CONNECTED(30001);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {

        /** Connection states; 2 and 3 are the ones from which the app reconnects. */
        enum ConnectionStatus {
            CONNECTED(0, "Connected"), CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"), NETWORK_UNAVAILABLE(3, "Network unavailable");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Answers with the blacklisted user ids, a String[]. */
    public abstract static class GetBlacklistCallback extends ResultCallback<Object> {
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** How the kit's message lists hear of a message that the chat keeps. */
    public interface MessageStoredListener {
        void onStored(Message message);
    }

    public final List<MessageStoredListener> storedListeners = new CopyOnWriteArrayList<MessageStoredListener>();

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Map<String, List<Message>> messages = new LinkedHashMap<String, List<Message>>();
    private final Set<String> blacklist = new LinkedHashSet<String>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int lastMessageId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is stored but never called in this stub, because no message comes in. The real
     * client calls it for each message that arrives from the server.
     */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public synchronized void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
            callback.onTokenIncorrect();
            return;
        }
        // Here the token itself becomes the signed-in user id, and any non-empty token is
        // accepted. The real client sends the token to the Rong server, which checks it and
        // reports the user id it belongs to.
        currentUserId = token;
        status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        callback.onSuccess(currentUserId);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized void logout() {
        currentUserId = null;
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private List<Message> conversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<Message>();
            messages.put(key, list);
        }
        return list;
    }

    public synchronized void sendMessage(final Message message, final String pushContent, final String pushData,
                                         final IRongCallback.ISendMessageCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendMessage(message, pushContent, pushData, callback);
                }
            });
            return;
        }
        message.setMessageId(++lastMessageId);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAttached(message);
        }
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        conversation(message.getConversationType(), message.getTargetId()).add(message);
        for (MessageStoredListener listener : storedListeners) {
            listener.onStored(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        callback.onSuccess(history(type, targetId, null, oldestMessageId, Long.MAX_VALUE, count));
    }

    /** As above, only messages of the named kind ("RC:TxtMsg": text). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                   int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        callback.onSuccess(history(type, targetId, objectName, oldestMessageId, Long.MAX_VALUE, count));
    }

    /** Up to count messages sent before dateTime (0: the newest), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime,
                                         int count, ResultCallback<List<Message>> callback) {
        callback.onSuccess(history(type, targetId, null, -1, dateTime <= 0 ? Long.MAX_VALUE : dateTime, count));
    }

    private synchronized List<Message> history(Conversation.ConversationType type, String targetId, String objectName,
                                               int oldestMessageId, long before, int count) {
        List<Message> all = messages.get(key(type, targetId));
        List<Message> page = new ArrayList<Message>();
        if (all == null) {
            return page;
        }
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            Message message = all.get(i);
            if (oldestMessageId != -1 && message.getMessageId() >= oldestMessageId) {
                continue;
            }
            if (message.getSentTime() >= before) {
                continue;
            }
            if ("RC:TxtMsg".equals(objectName) && !(message.getContent() instanceof TextMessage)) {
                continue;
            }
            page.add(message);
        }
        return page;
    }

    /** Clears the messages sent up to recordTime (0: all of them). */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                           OperationCallback callback) {
        synchronized (this) {
            List<Message> all = messages.get(key(type, targetId));
            if (all != null) {
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (recordTime <= 0 || all.get(i).getSentTime() <= recordTime) {
                        all.remove(i);
                    }
                }
            }
        }
        callback.onSuccess();
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had;
        synchronized (this) {
            List<Message> all = messages.get(key(type, targetId));
            had = all != null && !all.isEmpty();
            if (all != null) {
                all.clear();
            }
        }
        callback.onSuccess(had);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        // Nothing is marked as read here, and the answer is always true. The real client clears
        // the conversation's unread count.
        callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = messages.remove(key(type, targetId)) != null;
        }
        callback.onSuccess(removed);
    }

    /** The conversations that hold messages, the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<Conversation>();
        synchronized (this) {
            for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
                List<Message> all = entry.getValue();
                if (all.isEmpty()) {
                    continue;
                }
                Message latest = all.get(all.size() - 1);
                list.add(new Conversation(latest.getConversationType(), latest.getTargetId(), latest.getContent(),
                        latest.getSentTime(), latest.getReceivedTime(), 0));
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        // The count is always 0 here. The real client counts the unread messages in all
        // conversations.
        callback.onSuccess(0);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        callback.onSuccess();
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        callback.onSuccess();
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        boolean in;
        synchronized (this) {
            in = blacklist.contains(userId);
        }
        callback.onSuccess(in ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        String[] ids;
        synchronized (this) {
            ids = blacklist.toArray(new String[0]);
        }
        callback.onSuccess(ids);
    }
}
