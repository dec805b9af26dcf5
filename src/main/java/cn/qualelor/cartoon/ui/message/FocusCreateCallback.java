/*
 * Handles the result of creating a group chat from MyFocusOtherActivity. On success it re-enables
 * the send button and closes any open ZpNewSessionPageActivity and ChatSettingActivity. It then
 * opens the group conversation through RongIM when the client is connected, or otherwise toasts
 * the connection status message, and it finishes the activity in every case. On failure it
 * re-enables the button, shows a toast and keeps the activity open.
 */
package cn.qualelor.cartoon.ui.message;

import android.text.TextUtils;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class FocusCreateCallback implements TextActionListener {
    private final MyFocusOtherActivity activity;

    FocusCreateCallback(MyFocusOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String groupId) {
        activity.sendButton.setClickable(true);
        // The earlier screens are closed before the chat opens, so backing out of the chat does
        // not return to them.
        ActivityStackManager.getInstance().finishActivities(ZpNewSessionPageActivity.class);
        ActivityStackManager.getInstance().finishActivities(ChatSettingActivity.class);
        Conversation.ConversationType gropuType = Conversation.ConversationType.GROUP;


        // The given id is used as the group conversation id. An empty id skips opening a chat but
        // still finishes.
        if(!TextUtils.isEmpty(groupId) && RongIM.getInstance()!=null)
        {
            if(RongIM.getInstance().getCurrentConnectionStatus()== RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)
            {
                // The activity's selectedNames is passed as the conversation title, and no extra
                // bundle is sent.
                RongIM.getInstance().startConversation(activity, gropuType, groupId, activity.selectedNames,null);
            }
            else
            {
                AppUtils.showToast(
                        activity,
                        RongIM.getInstance()
                                .getCurrentConnectionStatus().getMessage()
                );
            }

        }
        activity.finish();
    }

    @Override
    public void onSecondary(String name) {
        activity.sendButton.setClickable(true);
        AppUtils.showToast(activity,"创建失败");
    }
}
