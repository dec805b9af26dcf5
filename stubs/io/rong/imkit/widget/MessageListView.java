package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Stand-in for the Rong IM kit's conversation view (the kit's screens can't be had here): a list of
 * one conversation's messages, oldest first, read from the in-memory chat of RongIMClient, each as
 * "name: text" (the name that RongIM's user cache holds, else the sender's id). It reloads when
 * the chat keeps a message of its conversation and keeps the newest in view.
 */
public class MessageListView extends ListView implements RongIMClient.MessageStoredListener {

    private final ArrayAdapter<String> rows;
    private Conversation.ConversationType type;
    private String targetId;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        setAdapter(rows);
    }

    /** Shows the messages of this conversation. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
        reload();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RongIMClient.getInstance().storedListeners.add(this);
        reload();
    }

    @Override
    protected void onDetachedFromWindow() {
        RongIMClient.getInstance().storedListeners.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onStored(Message message) {
        if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    reload();
                }
            });
        }
    }

    private void reload() {
        if (type == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> newestFirst) {
                        List<String> shown = new ArrayList<String>();
                        for (int i = newestFirst.size() - 1; i >= 0; i--) {
                            Message message = newestFirst.get(i);
                            UserInfo sender = RongIM.getInstance().userInfos.get(message.getSenderUserId());
                            shown.add((sender != null ? sender.getName() : message.getSenderUserId()) + ": "
                                    + (message.getContent() instanceof TextMessage
                                    ? ((TextMessage) message.getContent()).getContent() : ""));
                        }
                        rows.clear();
                        rows.addAll(shown);
                        setSelection(shown.size() - 1);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
