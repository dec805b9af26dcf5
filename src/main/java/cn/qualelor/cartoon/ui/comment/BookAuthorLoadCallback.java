package cn.qualelor.cartoon.ui.comment;

import java.util.List;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListRequest3;

class BookAuthorLoadCallback implements CommentListRequest3.CommentListListener {
	final BookAuthorCommentListActivity activity;
	/**
	 * True for a pull-down refresh: new data replaces the list and the pull-down indicator is
	 * closed.
	 */
	final boolean refreshing;

	BookAuthorLoadCallback(BookAuthorCommentListActivity activity,
			boolean clear) {
		this.activity = activity;
		this.refreshing = clear;
	}

	@Override
	public void onSuccess(int code, int pageIndex, int count, List<Comment> data,
			int newShare, int newComment) {
		activity.loadingDialog.dismiss();
		if (refreshing) {
            activity.comments.clear();
        }
		// An empty page leaves pageIndex, and the list unless refreshing, as they were, so the next
		// pull-up asks for the same page again.
		if (!data.isEmpty()) {

            activity.comments.addAll(data);
            // pageIndex comes from the server reply, not from a local counter.
            activity.pageIndex = pageIndex;
		}
		if (refreshing) {
            activity.commentList.onPullDownRefreshComplete();
        } else {
            activity.commentList.onPullUpRefreshComplete();
        }

		// The adapter is notified even when there is no data, so the list redraws after the
		// indicator closes.
		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
        // The loading dialog is dismissed on failure as well as on success.
        activity.loadingDialog.dismiss();
		if (refreshing) {
            activity.commentList.onPullDownRefreshComplete();
        } else {
            activity.commentList.onPullUpRefreshComplete();
        }

	}

}
