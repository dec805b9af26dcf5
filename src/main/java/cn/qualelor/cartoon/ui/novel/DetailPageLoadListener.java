package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentAdapter7;

/**
 * Listener for {@link CommentAdapter7} actions in the detail page's
 * comment list. Any action reloads the other books for the current book.
 */
class DetailPageLoadListener implements CommentAdapter7.CommentActionListener {

	final NovelDetailActivity activity;

	DetailPageLoadListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentAction(int id, int what) {
		// The action ID and type are ignored; any action reloads from offset 0.
		activity.loadOtherBooks(activity.bookId, 0);
	}
}
