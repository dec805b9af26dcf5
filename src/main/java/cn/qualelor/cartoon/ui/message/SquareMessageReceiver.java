/*
 * Copies an incoming chat message into the fragment's selected session: its preview text, its
 * times and an unread count of zero. It then posts what 2 to the fragment's handler.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.request2.ConversationManager;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

class SquareMessageReceiver implements ConversationManager.MessageCallback {
    final NewSquareMessageFragment fragment;

    SquareMessageReceiver(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        if (message != null) {
            MessageContent msgContent = message.getContent();
            // Text messages show their text and images show a fixed placeholder. Any other type
            // keeps the previous preview, while the times are still updated.
            if (msgContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) msgContent;
                fragment.selectedSession.setContent(textMessage.getContent());
            } else if (msgContent instanceof ImageMessage) {
                fragment.selectedSession.setContent("[图片]");
            }
            fragment.selectedSession.setReceivedTime(message.getReceivedTime());
            fragment.selectedSession.setSentTime(message.getSentTime());
            // The sent time also becomes the session's update time.
            fragment.selectedSession.setUpdaTiem(message.getSentTime());
            fragment.selectedSession.setUnreadMessageCount(0);
            fragment.handler.sendMessage(fragment.handler.obtainMessage(2));
        }
    }
}
