/*
 * Clears the highlight on the grid cell passed as msg.obj; NovelCategoryItemClickListener posts
 * that message 200 ms after a tap.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class NovelCategoryHandler extends Handler {
    private final NovelCategoryFragment fragment;

    NovelCategoryHandler(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be the tapped cell as a ViewGroup, or the cast throws.
        ViewGroup item = (ViewGroup) msg.obj;
        fragment.highlightItem(item, false);
    }
}
