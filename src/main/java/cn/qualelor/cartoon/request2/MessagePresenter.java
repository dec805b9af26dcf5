package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.ZpConversationImlibBead;
import cn.qualelor.cartoon.callback.ConversationListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Wraps the IM client for one chat screen. Results come back through the callback classes, which
 * write hasMore and read listener directly.
 */
public class MessagePresenter {

    /**
     * Set only by HistoryCallback. It is true when the last local page came back full, which means
     * there may be more local history to read.
     */
    boolean hasMore = false;
    /**
     * Page size for local history, and the value a local page is checked against. Remote history
     * always asks for 20 on its own.
     */
    int pageSize = 20;

    public MessagePresenter() {
    }

    public MessagePresenter(ConversationListener listener) {
        this.listener = listener;
    }

    public void clearUnreadStatus(String userId, Conversation.ConversationType type) {
        if (RongIMClient.getInstance() == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, userId, new ClearUnreadCallback(this));
    }

    /**
     * chatType 0 sends as a private chat. Any other value sends as a system chat. Blank or
     * whitespace-only text is dropped before anything else happens, and a null text throws here.
     */
    public void sendText(String userId, String text, String senderUserId, int chatType, final Context context) {
        if (text.trim().isEmpty()) {
            return;
        }
        // The bead is built before the client check, but it is only handed on once the send
        // callback fires. It gets its message id and time filled in there.
        final ZpConversationImlibBead bead = new ZpConversationImlibBead();
        bead.setContent(text);
        bead.setSenderUserId(senderUserId);
        bead.setUserid(userId);
        if (RongIMClient.getInstance() == null) {
            return;
        }
        Message myMessage = Message.obtain(userId, chatType == 0 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.SYSTEM, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(myMessage, "", "", new SendMessageCallback(this, bead, context));
    }

    public void saveReceivedMessage(Message message, String senderUserId, String receivedUserId) {
        // Only messages from the expected sender are shown. A message with a null sender id throws
        // here.
        if (!message.getSenderUserId().equals(senderUserId)) {
            return;
        }
        ConversationListener listener = this.listener;
        MessageContent content = message.getContent();
        ZpConversationImlibBead bead = new ZpConversationImlibBead();
        // Content that is neither text nor image leaves the bead content unset.
        if (content instanceof TextMessage) {
            bead.setContent(((TextMessage) content).getContent());
        } else if (content instanceof ImageMessage) {
            // Image messages show up as this fixed placeholder and carry no image data.
            bead.setContent("[图片]");
        }
        // Uses the time the message was received here. History beads use the time it was sent.
        bead.setTime(message.getReceivedTime());
        bead.setUserid(senderUserId);
        bead.setSenderUserId(senderUserId);
        bead.setMessageId(message.getMessageId());
        if (listener != null) {
            listener.onConversation(bead, false);
        }
    }

    ConversationListener listener;

    /**
     * hasMore starts false, so the first load always goes remote. Local pages are read only after
     * a full local page has come back.
     */
    public void loadHistory(String userId, int chatType, int offset, long timestamp, List<ZpConversationImlibBead> beans, boolean refresh) {
        // 本地还有更多聊天记录时从本地加载，否则从远程加载
        if (hasMore) {
            loadLocalHistory(userId, chatType, offset, beans, refresh);
        } else {
            loadRemoteHistory(userId, chatType, timestamp, beans, refresh);
        }
    }

    public void loadLocalHistory(String userId, int chatType, int offset, List<ZpConversationImlibBead> beans, boolean refresh) {
        if (beans == null || RongIMClient.getInstance() == null) {
            return;
        }
        Conversation.ConversationType type = chatType == 0 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.SYSTEM;
        // Only text messages are fetched. The offset and the page size choose the page.
        RongIMClient.getInstance().getHistoryMessages(type, userId, "RC:TxtMsg", offset, pageSize, new HistoryCallback(this, beans, refresh));
    }

    public void loadRemoteHistory(String userId, int chatType, long timestamp, List<ZpConversationImlibBead> beans, boolean refresh) {
        if (beans == null || RongIMClient.getInstance() == null) {
            return;
        }
        Conversation.ConversationType type = chatType == 0 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.SYSTEM;
        RongIMClient.getInstance().getRemoteHistoryMessages(type, userId, timestamp, 20, new RemoteHistoryCallback(this, beans, refresh));
    }


    /**
     * A null message list or a null target list reports onIndex(1) and adds nothing. Otherwise it
     * reports onIndex(0) on refresh and onIndex(2) on a load-more. An empty list still reports
     * success.
     */
    void appendHistory(List<Message> messages, List<ZpConversationImlibBead> beans, boolean refresh) {
        if (messages == null || beans == null) {
            if (listener != null) {
                listener.onIndex(1);
            }
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            ZpConversationImlibBead bead = new ZpConversationImlibBead();
            MessageContent content = messages.get(i).getContent();
            if (content instanceof TextMessage) {
                bead.setContent(((TextMessage) content).getContent());
            } else if (content instanceof ImageMessage) {
                bead.setContent("[图片]");
            }
            bead.setMessageId(messages.get(i).getMessageId());
            bead.setUserid(messages.get(i).getTargetId());
            bead.setSenderUserId(messages.get(i).getSenderUserId());
            bead.setTime(messages.get(i).getSentTime());
            // 取发送时间与接收时间中较晚的一个
            bead.setDateTime(messages.get(i).getSentTime() > messages.get(i).getReceivedTime() ? messages.get(i).getSentTime() : messages.get(i).getReceivedTime());
            // Each message is inserted at the front of the list. The list ends up in the reverse
            // of the order given, and the whole page sits before the rows already loaded.
            beans.add(0, bead);
        }
        if (listener != null) {
            if (refresh) {
                listener.onIndex(0);
            } else {
                listener.onIndex(2);
            }
        }
    }
}
