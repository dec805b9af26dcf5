/*
 * When the list asks for more, requests replies of the main comment from loadedCount, passing
 * true, 1 and false as the remaining arguments.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class CommentLoadMoreListener implements RefreshListView.OnRefreshListener {
    final SquareCommentDetailsActivity activity;

    CommentLoadMoreListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.loadReplies(activity.mainComment.getCommentId(), activity.loadedCount, true, 1, false);
    }
}
