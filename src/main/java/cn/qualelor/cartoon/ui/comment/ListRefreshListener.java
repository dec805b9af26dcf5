/*
 * Routes pull-to-refresh gestures on the comment list to the loader for the current comment type.
 * The default type goes to loadPage and the sort type to fetchCommentsFromServer; any other type
 * loads nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final BookCommentListActivity activity;

	ListRefreshListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> sender) {
		// Pull-down resets the page to 0 and passes true as the last argument; pull-up keeps the
		// current page and passes false.
		activity.currentPage = 0;
		if (activity.commentType == activity.defaultType) {
			activity.loadPage(activity.bookId, activity.currentPage, true);
		} else if (activity.commentType == activity.sortType) {
			activity.fetchCommentsFromServer(activity.bookId, activity.currentPage, true);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> sender) {
		if (activity.commentType == activity.defaultType) {
			activity.loadPage(activity.bookId, activity.currentPage, false);
		} else if (activity.commentType == activity.sortType) {
			activity.fetchCommentsFromServer(activity.bookId, activity.currentPage, false);
		}
	}
}
