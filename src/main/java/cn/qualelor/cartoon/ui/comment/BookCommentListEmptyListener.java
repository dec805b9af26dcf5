/*
 * Delete listener for BookCommentListActivity whose onDeleted ignores the total and available
 * counts it receives.
 */
package cn.qualelor.cartoon.ui.comment;

class BookCommentListEmptyListener
		implements
			cn.qualelor.cartoon.adapter.CommentListAdapter.DeleteListener {
	final BookCommentListActivity activity;

	BookCommentListEmptyListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleted(int total, int available) {
	}
}
