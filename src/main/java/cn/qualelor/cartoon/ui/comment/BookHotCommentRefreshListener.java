/*
 * Drives BookHotCommentFragment paging from the pull gestures. A pull-down restarts at startIndex
 * 0 and also asks the parent activity for chapter or author comments; a pull-up continues from the
 * current startIndex.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

class BookHotCommentRefreshListener
		implements
			com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener<ListView> {
	final BookHotCommentFragment fragment;

	BookHotCommentRefreshListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
		fragment.pullDown = true;
		fragment.startIndex = 0;

		// sortType 0 pairs chapter comments with the hot list; any other value pairs author
		// comments with the full list.
		if (BookHotCommentFragment.sortType == 0) {
			if (fragment.parentActivity != null) {
				fragment.parentActivity.loadChapterComments();
			}
			fragment.loadHotComments();
		} else {
			if (fragment.parentActivity != null) {
				fragment.parentActivity.loadAuthorComments();
			}
			fragment.loadAllComments();
		}
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(com.lee.pullrefresh.ui.PullToRefreshBase<ListView> refreshView) {
		fragment.pullDown = false;

		if (BookHotCommentFragment.sortType == 0) {
			fragment.loadHotComments();
		} else {
			fragment.loadAllComments();
		}
	}
}
