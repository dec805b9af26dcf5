/*
 * Holds the context, user id and conversation type from when the dialog is built until it is
 * confirmed, then has the helper clear that conversation's chat record.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

import io.rong.imlib.model.Conversation;

/**
 * Confirms the clear-chat-record dialog.
 */
class ConversationConfirmListener implements CloseLockDialog.CloseLockListener {
    final BadgeHelper helper;
    final Context context;
    final String userId;
    final Conversation.ConversationType conversationType;

    ConversationConfirmListener(BadgeHelper helper, Context context, String userId,
            Conversation.ConversationType conversationType) {
        this.helper = helper;
        this.context = context;
        this.userId = userId;
        this.conversationType = conversationType;
    }

    @Override
    public void onConfirm() {
        // The arguments go to the helper in the order context, user id, type, unlike this
        // constructor's order of helper, context, user id, type.
        helper.clearChatRecord(context, userId, conversationType);
    }

    /**
     * Cancelling leaves the record as it is and calls nothing.
     */
    @Override
    public void onCancel() {
    }
}
