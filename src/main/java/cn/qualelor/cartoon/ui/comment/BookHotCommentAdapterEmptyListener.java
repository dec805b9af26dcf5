/*
 * Delete listener given to the fragment's CommentListAdapter; onDeleted ignores its total and
 * available counts and changes nothing.
 */
package cn.qualelor.cartoon.ui.comment;

class BookHotCommentAdapterEmptyListener
		implements
			cn.qualelor.cartoon.adapter.CommentListAdapter.DeleteListener {
	final BookHotCommentFragment fragment;

	BookHotCommentAdapterEmptyListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeleted(int total, int available) {
	}

}
