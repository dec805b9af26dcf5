/*
 * Pull-to-refresh handler for SquareCommentListFragment that reloads replies with the load-more
 * flag set to false, the same call loadData makes for the first load.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新会话列表
 */
class SessionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SquareCommentListFragment fragment;

    SessionRefreshListener(SquareCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.loadReplies(false);
    }
}
