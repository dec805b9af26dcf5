/*
 * Runnable that reports a click on one custom push message to the push library's tracker, using
 * the application context obtained from the stored context.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 消息点击跟踪
 */
class MessageClickTracker implements Runnable {
    final UMessage message;
    final Context context;
    final CustomMessageHandler handler;

    MessageClickTracker(CustomMessageHandler handler, Context context, UMessage message) {
        this.handler = handler;
        this.context = context;
        this.message = message;
    }


    /**
     * Runs on the main thread when posted by CustomMessageHandler.
     */
    @Override
    public void run() {
        // 统计自定义消息的点击
        UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);
    }
}
