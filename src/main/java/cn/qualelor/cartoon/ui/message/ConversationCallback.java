/*
 * Handles the outcome of sending a chat message. On success it hands the text to the fragment to
 * send and notifies the square message fragment's current listener; a failure and both rejection
 * paths show a toast. Each callback prepares a Looper, arranges a later quit through AppUtils,
 * then enters Looper.loop, which blocks until that looper quits. Looper.prepare throws if the
 * thread already has a Looper, so these callbacks must arrive on a thread without one.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Looper;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

import java.io.IOException;

class ConversationCallback implements AppUtils.NetCallback {
    private final MyConversationFragment fragment;

    ConversationCallback(MyConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(IOException e) {
        Looper.prepare();
        AppUtils.showToast(fragment.getActivity(),"网络出错啦，请重试",Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onSuccess(String text) {
        Looper.prepare();
        fragment.sendTextMessage(text);
        // The listener is static and may be unset; when it is null the sent message is simply not
        // reported.
        if(NewSquareMessageFragment.currentListener!=null)
        {
            NewSquareMessageFragment.currentListener.onSelected(MessageConstants.MESSAGE_SENT);
        }
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onReject(String detail) {
        Looper.prepare();
        AppUtils.showToast(fragment.getActivity(),"聊天内容涉嫌违规，发送失败",Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onSendRejected(String text) {
        Looper.prepare();
        AppUtils.showToast(fragment.getActivity(),"聊天内容涉嫌违规，发送失败",Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }
}
