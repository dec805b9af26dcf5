package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.ZpConversationImlibBead;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Success and failure both pass the bead on as an outgoing message. A failed send still shows up
 * in the conversation, with the id and time taken from the failed message.
 */
class SendMessageCallback implements IRongCallback.ISendMessageCallback {
    final MessagePresenter presenter;
    final ZpConversationImlibBead bead;
    final Context context;

    SendMessageCallback(MessagePresenter presenter, ZpConversationImlibBead bead, Context context) {
        this.presenter = presenter;
        this.bead = bead;
        this.context = context;
    }

    public void onAttached(Message message) {
    }

    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // These two codes only add a log line. The toast and the reconnect below run for every
        // error.
        if (errorCode.getValue() == 30001 || errorCode.getValue() == 31010) {
            Logger.logErrorWithTag(MessagePresenter.class.getSimpleName(), "发送失败。重新发送");
        }
        if (context != null) {
            // Tries to reconnect using the saved token, if one exists, before telling the user.
            new BadgeHelper().reconnectIfToken(context);
            AppUtils.showToast(context, "发送失败。重新发送");
        }
        bead.setMessageId(message.getMessageId());
        bead.setTime(message.getSentTime());
        if (presenter.listener != null) {
            presenter.listener.onConversation(bead, true);
        }
    }

    public void onSuccess(Message message) {
        bead.setMessageId(message.getMessageId());
        bead.setTime(message.getSentTime());
        if (presenter.listener != null) {
            presenter.listener.onConversation(bead, true);
        }
    }
}
