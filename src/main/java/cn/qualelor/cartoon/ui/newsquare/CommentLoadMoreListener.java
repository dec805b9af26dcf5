/*
 * Load-more handler for the comment list. It uses the last response's end value as the next start
 * and reloads, and does nothing once end is 0.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class CommentLoadMoreListener implements ARecyclerView.OnLoadMoreListener {

    final NewSquareCommentActivity activity;

    CommentLoadMoreListener(NewSquareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.unusedCount != 0) {
            activity.pageStart = activity.unusedCount;
            activity.loadComments();
        }
    }
}
