/*
 * Pull-to-refresh handler that resets the comment start to 0, so CommentCallback replaces the list
 * rather than appending to it.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NewSquareCommentActivity activity;

    CommentRefreshListener(NewSquareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageStart = 0;
        activity.loadComments();
    }
}
