/*
 * Adapts the IM client's untyped history result to a ConversationManager.MessageCallback by
 * passing on only the first message of the list. Errors are swallowed, so a failed query looks the
 * same to the listener as an empty history.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Passes the newest history message, if any, to the listener. A null or empty list produces no
 * call at all.
 */
class HistoryCallback2 extends RongIMClient.ResultCallback {
    final ConversationManager.MessageCallback listener;
    final ConversationManager owner;
    HistoryCallback2(ConversationManager.MessageCallback listener, ConversationManager owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast unchecked to a list of messages, so any other payload type would fail
        // here at runtime.
        handleHistory((List<Message>) o);
    }

    public void handleHistory(List<Message> messages) {
        // A list of one or more entries is enough. Only index 0 is ever read, and a null first
        // entry is skipped without looking further.
        if (messages != null && messages.size() >= 1) {
            Message temp = messages.get(0);
            if (temp != null) {
                if (listener != null) {
                    listener.onMessage(temp);
                }
                // The content type checks below have no effect.
                MessageContent messageContent = temp.getContent();
                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = ((TextMessage) messageContent);
                } else if (messageContent instanceof ImageMessage) {
                }
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
