/*
 * Load-more handler for SquareCommentListFragment. Passing true sets the load-more flag, and
 * onDataLoaded appends the results when it receives isLoadMore as true.
 */
package cn.qualelor.cartoon.ui.message;

import com.gallezo.ARecyclerView;

/**
 * 加载更多消息
 */
class SessionLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    SquareCommentListFragment fragment;

    SessionLoadMoreListener(SquareCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.presenter.loadReplies(true);
    }
}
