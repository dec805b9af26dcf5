/*
 * Applies CommentListTask3 results to BookCommentListActivity: onSuccess replaces or extends the
 * comment list according to refresh and redraws it, onComplete closes the loading dialog, and both
 * stop the matching pull indicator.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.List;

import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.Comment;

class BookCommentListRefreshCallback
		implements
			cn.qualelor.cartoon.request.CommentListTask3.CommentListCallback {
	final BookCommentListActivity activity;
	final boolean refresh;

	BookCommentListRefreshCallback(BookCommentListActivity activity,
			boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(int bid, int page, int start,
			List<Comment> newComments, int have_more, int last_comment_time) {
		if (refresh) {
			activity.comments.clear();
		}
		// An empty page leaves the current page, and the list unless refreshing, as they are.
		if (!newComments.isEmpty()) {

			activity.comments.addAll(newComments);
			// For example, a pull-up that gets page 4 with rows sets currentPage to 4; bid, start,
			// have_more and last_comment_time are not read.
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
	public void onComplete() {
		activity.loadingDialog.dismiss();
		if (refresh) {
			activity.commentList.onPullDownRefreshComplete();
		} else {
			activity.commentList.onPullUpRefreshComplete();
		}
	}

	/**
	 * The body is empty, so an error alone changes no list, dialog or indicator state.
	 */
	@Override
	public void onError(ApiError err) {
	}
}
