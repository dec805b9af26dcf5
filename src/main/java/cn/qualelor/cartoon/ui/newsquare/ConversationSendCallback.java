/*
 * Receives the outcome of a check made before a chat message is sent. Success passes the current
 * input text to messagePresenter.sendText; failure and both rejection paths re-enable the send
 * button and show a toast. Each callback prepares a Looper on the calling thread so the toast and
 * send can run there; Looper.prepare throws if that thread already has one.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

import cn.qualelor.cartoon.common.AppUtils;

class ConversationSendCallback implements AppUtils.NetCallback{
    final ZpConversationImlibActivity activity;
    ConversationSendCallback(ZpConversationImlibActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailure(IOException e) {
        activity.sendButton.setClickable(true);
        Looper.prepare();
        AppUtils.showToast(activity, "网络出错啦，请重试", Toast.LENGTH_SHORT);
        // Looper.loop blocks this thread until the quit that quitLooperLater posts.
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onSuccess(String testMsg) {
        Looper.prepare();
        // The text is read from the input at this moment, not when send was pressed, and the send
        // button is not re-enabled on this path.
        activity.messagePresenter.sendText(activity.userId, activity.messageInput.getText().toString(), activity.selfUserId, activity.conversationType, activity);
        AppUtils.quitLooperLater();
        Looper.loop();

    }

    @Override
    public void onReject(String errorCode) {
        activity.sendButton.setClickable(true);
        Looper.prepare();
        AppUtils.showToast(activity, "聊天内容涉嫌违规，发送失败", Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }

    @Override
    public void onSendRejected(String errorCode) {
        activity.sendButton.setClickable(true);
        Looper.prepare();
        AppUtils.showToast(activity, "聊天内容涉嫌违规，发送失败", Toast.LENGTH_SHORT);
        AppUtils.quitLooperLater();
        Looper.loop();
    }
}
