/*
 * Handles taps in the chat screen. A tap on a portrait opens that user's profile, and a long press
 * on a text message offers to copy its text. Portrait long presses, message clicks and link clicks
 * return false, which leaves them to the chat library.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.CopyDialogHelper;
import cn.qualelor.cartoon.helper.ProfileClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

class ConversationBehaviorHandler implements RongIM.ConversationBehaviorListener {
    final ZpNewSessionPageActivity activity;

    ConversationBehaviorHandler(ZpNewSessionPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUserPortraitClick(Context context,
            Conversation.ConversationType type, UserInfo userInfo) {
        Conversation.ConversationType resolvedType = type;
        // A group portrait opens the profile with the PRIVATE type; every other conversation type
        // is passed on unchanged.
        if (resolvedType == Conversation.ConversationType.GROUP) {
            resolvedType = Conversation.ConversationType.PRIVATE;
        }
        new ProfileClickListener().openProfileWithSession(activity, userInfo.getUserId(), resolvedType);
        // Returning true marks the click as handled by this listener.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context,
            Conversation.ConversationType type, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        message.getContent();
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // The copy dialog helper is created on the first long press and reused afterwards.
        if (activity.dialogHelper == null) {
            activity.dialogHelper = new CopyDialogHelper(activity);
        }
        MessageContent content = message.getContent();
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            String text = textMessage.getContent();
            if (!TextUtils.isEmpty(text)) {
                activity.dialogHelper.showCopyDialog(view, text, 1);
            }
        }
        // Returns true for every long press, including non-text messages and empty text, which get
        // no dialog.
        return true;
    }
}
