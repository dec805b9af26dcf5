/*
 * Links the action sheet item to the confirm step: a tap passes the stored context, user id and
 * conversation type to the helper, which shows the clear-record confirmation.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

import io.rong.imlib.model.Conversation;

/**
 * The "clear chat record" option: asks before clearing.
 */
class ConversationDialogClickListener implements ActionSheetDialog.ActionSheetListener {
    final BadgeHelper helper;
    final Context context;
    final String userId;
    final Conversation.ConversationType conversationType;

    ConversationDialogClickListener(BadgeHelper helper, Context context, String userId,
            Conversation.ConversationType conversationType) {
        this.helper = helper;
        this.context = context;
        this.userId = userId;
        this.conversationType = conversationType;
    }

    @Override
    public void onClick(int which) {
        helper.showClearRecordDialog(context, userId, conversationType);
    }
}
