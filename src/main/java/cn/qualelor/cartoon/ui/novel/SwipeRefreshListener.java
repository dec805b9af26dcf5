/*
 * Responds to a pull-to-refresh by posting an empty message to NovelRecommendFragment's handler
 * with a 4000 ms delay, rather than reloading at once.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听
 */
class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NovelRecommendFragment outer;

    SwipeRefreshListener(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        // Message.obtain takes a message from the pool instead of allocating a new one.
        Message message = Message.obtain();
        outer.handler.sendMessageDelayed(message, 4000);
    }
}
