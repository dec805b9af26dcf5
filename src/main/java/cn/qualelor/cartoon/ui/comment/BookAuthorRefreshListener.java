/*
 * Drives paging for the author comment list: pull-down restarts at page 0 with clearing, and
 * pull-up requests the stored pageIndex without clearing, using one of two fetch methods chosen by
 * commentType.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

/**
 * 下拉从第一页重新加载，上拉加载下一页
 */
class BookAuthorRefreshListener implements com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
	final BookAuthorCommentListActivity activity;

	BookAuthorRefreshListener(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> view) {
		activity.pageIndex = 0;
		// The fetch is chosen by comparing commentType with the activity's loadedCount and
		// currentPage fields; if it matches neither, no request is sent and this listener leaves
		// the indicator running.
		if (activity.commentType == activity.loadedCount) {
			activity.fetchCommentList(activity.bookId, activity.pageIndex, true);
		} else if (activity.commentType == activity.currentPage) {
			activity.fetchAuthorComments(activity.bookId, activity.pageIndex, true);
		}
	}

	@Override
	public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> view) {
		// While pageIndex is still 0, pull-up requests nothing and only closes its indicator.
		if (activity.pageIndex == 0) {
			activity.commentList.onPullUpRefreshComplete();
			return;
		}
		if (activity.commentType == activity.loadedCount) {
			activity.fetchCommentList(activity.bookId, activity.pageIndex, false);
		} else if (activity.commentType == activity.currentPage) {
			activity.fetchAuthorComments(activity.bookId, activity.pageIndex, false);
		}
	}
}
