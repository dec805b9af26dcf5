/*
 * Receives the message posted by NovelCategoryDataThread on the thread that built this handler and
 * passes the cached JSON to the fragment's parser.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Handler;
import android.os.Message;

class NovelCategoryCacheHandler extends Handler {
    private final NovelCategoryFragment fragment;

    NovelCategoryCacheHandler(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 1 carries category JSON; any other message is ignored.
        if (msg.what == 1) {
            String result = msg.obj.toString();
            fragment.parseCategories(result);
        }
    }
}
