/*
 * Reloads the book's comments after one is deleted, so the list and count come back from the
 * server.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

class ReadFinishdRefreshListener implements
		CommentListAdapter.DeleteListener {

	final ReadFinishdActivity activity;

	ReadFinishdRefreshListener(ReadFinishdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleted(int commentConut, int pagetype) {
		// The deleted count and page type are ignored; the reload always passes 0 as the second
		// argument.
		activity.loadComments(activity.bookId, 0);
	}
}
