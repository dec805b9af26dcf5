package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

/**
 * Listener for {@link CommentListAdapter} delete actions within the detail
 * page's comment list. After a deletion the book comments are reloaded.
 */
class DetailPageLoadListener2 implements CommentListAdapter.DeleteListener {

	final NovelDetailActivity activity;

	DetailPageLoadListener2(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleted(int what, int id) {
		// Both arguments are ignored; comments reload from offset 0.
		activity.loadBookComments(activity.bookId, 0);
	}
}
