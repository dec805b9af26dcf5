/*
 * On pull-to-refresh, queues an empty message on the fragment's handler to fire after 4000 ms,
 * then calls onVisibilityChanged at once.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecommendFragment fragment;

    PullRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Message.obtain reuses a pooled message; no what code or data is set on it.
        Message msg = Message.obtain();
        fragment.handler.sendMessageDelayed(msg, 4000);
        fragment.onVisibilityChanged();
    }
}
