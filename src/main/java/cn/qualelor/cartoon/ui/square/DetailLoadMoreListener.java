/*
 * Loads more of the comment list when the list requests it, but only while canRefresh is set;
 * otherwise the request is ignored.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class DetailLoadMoreListener implements RefreshListView.OnRefreshListener {
    final SquareDetailNewActivity activity;

    DetailLoadMoreListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        if (activity.canRefresh) {
            activity.loadCommentList(false);
        }
    }
}
