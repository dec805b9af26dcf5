/*
 * On confirmation, converts the activity's stored session type into a Rong IM conversation type
 * and calls the presenter's clearChatRecord for the current target; cancelling does nothing.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.dialog.ConfirmDialog;

import io.rong.imlib.model.Conversation;

class QuitConversationListener implements ConfirmDialog.ConfirmListener {
    final ChatSettingActivity activity;

    QuitConversationListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Conversation.ConversationType type = Conversation.ConversationType.setValue(activity.sessionType);
        activity.presenter.clearChatRecord(activity.mThis, activity.targetId, type);
    }

    @Override
    public void onCancel() {

    }
}
