/*
 * Pull-to-refresh handler that resets the request offset to 0 and reloads, so the first page is
 * fetched again.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新列表
 */
class CommentRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    final MyCommentFragment fragment;

    CommentRefreshListener2(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.start = 0;
        fragment.loadComments();
    }
}
