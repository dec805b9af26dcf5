/*
 * Starts comment loads from pull-to-refresh. Both directions set pullDown before calling
 * loadComments, so the handlers see the right mode. Pull-down also resets start to 0 for a fresh
 * first page. Pull-up keeps start, which SquareCommentSuccessHandler moves forward.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

/**
 * Refresh listener for square comment pull-to-refresh
 */
class SquareCommentRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {

    final MyWorkCommentFragment fragment;

    SquareCommentRefreshListener(MyWorkCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> listView) {
        fragment.start = 0;
        fragment.pullDown = true;
        fragment.loadComments();
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> listView) {
        fragment.pullDown = false;
        fragment.loadComments();
    }
}
