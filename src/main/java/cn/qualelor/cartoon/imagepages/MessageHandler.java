/*
 * A Handler bound by its no-argument constructor to the Looper of the thread that creates it.
 * Messages go straight to the base handleMessage.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final ImagePagerActivity activity;

    MessageHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
