package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.BookCommentAdapter;

/**
 * BookAuthorCommentListActivity组件
 */
class BookAuthorAdapterListener implements BookCommentAdapter.CommentActionListener {
	final BookAuthorCommentListActivity activity;

	BookAuthorAdapterListener(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentDeleted(int position, int type) {
	}
}
