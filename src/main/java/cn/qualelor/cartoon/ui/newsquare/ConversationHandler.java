/*
 * Handles UI messages for ZpConversationImlibActivity; only what 2 is acted on, refreshing the
 * message list and scrolling it. msg.obj carries an int: 0 scrolls to the newest message, any
 * other value keeps the position after older messages were loaded.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Handler;
import android.os.Message;

class ConversationHandler extends  Handler {
    final ZpConversationImlibActivity activity;
    ConversationHandler(ZpConversationImlibActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2://刷新消息列表
                try {
                if (activity.messageAdapter != null) {
                    activity.messageAdapter.notifyDataSetChanged();
                }
                int newMessage = (int) msg.obj;
                if (newMessage == 0) {//新消息,滚动到最后一条
                    if (activity.messages != null && activity.messages.size() > 0) {
                        activity.messageList.scrollToPosition(activity.messages.size() - 1);
                    }
                } else {//加载历史消息，滚动到当前列表第一条
                    if (activity.messages != null && activity.messages.size() > activity.previousCount) {
                        // Example: 30 messages, previousCount 20 and lastVisiblePosition 5 give 30
                        // - 20 + 5 - 1 = 14.
                        activity.messageList.scrollToPosition(activity.messages.size() - activity.previousCount+activity.lastVisiblePosition-1);
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
