/*
 * Receives count-change notifications from the author comment adapter for the author comment list
 * activity; onCountChanged ignores its position and type and changes nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;

/**
 * BookAuthorCommentListActivity组件
 */
class BookAuthorAdapterListener implements AuthorCommentAdapter.CountChangeListener {
	final BookAuthorCommentListActivity activity;

	BookAuthorAdapterListener(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int position, int type) {
	}
}
