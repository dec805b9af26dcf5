/*
 * For each incoming RongIM message, updates the fragment's non-empty session list only while
 * canLoad is set. It then clears canLoad until SquareHandler sets it again after re-sorting, so
 * messages that arrive in between are not applied.
 */
package cn.qualelor.cartoon.ui.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    private final NewSquareMessageFragment fragment;

    ReceiveMessageListener(NewSquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if(fragment.canLoad)
        {
            fragment.canLoad = false;
            if(fragment.sessionList!=null && fragment.sessionList.size()>0)
            {
                fragment.sessionController.updateConversation(fragment.sessionList,message,fragment.currentUserId);
            }
        }
        return false;
    }
}
