/*
 * Pull-to-refresh listener for NovelMyCommentFragment: pulling down resets page to 0 before
 * loading; pulling up loads with the current page.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

class NovelMyCommentRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> { 

    final NovelMyCommentFragment fragment;

    @Override
    public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        fragment.loadComments();
        // The flag is set after loadComments returns, so it records the pull direction rather than
        // gating the load.
        fragment.refreshing = true;
    }

    @Override
    public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
        fragment.loadComments();
        fragment.refreshing = false;
    }

    NovelMyCommentRefreshListener(NovelMyCommentFragment outer) {
        fragment = outer;
    }
}
