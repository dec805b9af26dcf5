/*
 * Background thread that waits 50 ms and then sends the given string to a Handler as a message
 * with what = 1. UiMessageHandler handles that code by passing the string to parseCategories.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Handler;
import android.os.Message;

class MessageDelayThread extends Thread {
    private final CategoryFragment owner;
    private final String str;
    private final Handler handler;

    MessageDelayThread(CategoryFragment owner, String str, Handler handler) {
        this.owner = owner;
        this.str = str;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        try {
            // An interrupt only cuts the wait short; the message is still sent afterwards.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.sendMessage(message);
    }
}
