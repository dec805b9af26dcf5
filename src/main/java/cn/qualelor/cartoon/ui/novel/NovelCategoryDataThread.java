/*
 * Background thread that hands a cached JSON string back to a handler after a 50 ms pause, so
 * parsing and adapter updates run on the handler's thread after loadCachedCategories has returned.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Handler;
import android.os.Message;

class NovelCategoryDataThread extends Thread {
    private final NovelCategoryFragment fragment;
    private final String json;
    private final Handler handler;

    NovelCategoryDataThread(NovelCategoryFragment fragment, String json, Handler handler) {
        this.fragment = fragment;
        this.json = json;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        Message msg = new Message();
        // what = 1 is the code NovelCategoryCacheHandler checks before parsing.
        msg.what = 1;
        msg.obj = json;
        try {
            // If interrupted, the pause is cut short and the message is still sent.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }
}
