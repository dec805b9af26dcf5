/*
 * Applies CommentListRequest results to BookCommentListActivity's list, with refresh choosing
 * between replacing the list and appending a page. Each callback stops the matching pull
 * indicator; only onData redraws the adapter, and only onError closes the loading dialog.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.ArrayList;

import cn.qualelor.cartoon.model.Comment;

class BookCommentListLoadCallback
		implements
			cn.qualelor.cartoon.http.CommentListRequest.CommentCallback {
	final BookCommentListActivity activity;
	final boolean refresh;

	BookCommentListLoadCallback(BookCommentListActivity activity,
			boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onData(Object data, int bid, int page,
			int have_more, int last_comment_time) {
		// The unchecked cast expects an ArrayList of Comment; any other type throws
		// ClassCastException here.
		ArrayList<Comment> newComments = (ArrayList<Comment>) data;
		if (refresh) {
			activity.comments.clear();
		}
		// Same rule as the other list callback: empty data keeps the current page, and the list
		// unless refreshing.
		if (!newComments.isEmpty()) {

			activity.comments.addAll(newComments);
			// currentPage moves only when rows arrived, e.g. page 3 with no rows leaves it at 2.
			activity.currentPage = page;
		}

		if (refresh) {
			activity.commentList.onPullDownRefreshComplete();
		} else {
			activity.commentList.onPullUpRefreshComplete();
		}
		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(com.d.a.a.core.RequestData result) {
		activity.loadingDialog.dismiss();
		if (refresh) {
			activity.commentList.onPullDownRefreshComplete();
		} else {
			activity.commentList.onPullUpRefreshComplete();
		}
	}

	@Override
	public void onResult(com.d.a.a.core.Result result) {
		if (refresh) {
			activity.commentList.onPullDownRefreshComplete();
		} else {
			activity.commentList.onPullUpRefreshComplete();
		}
	}
}
