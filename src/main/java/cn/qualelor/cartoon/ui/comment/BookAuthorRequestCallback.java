/*
 * Handles the HTTP comment list response for the author comment list activity. It dismisses the
 * loading dialog, merges the returned page into the activity's shared comments list, and completes
 * the pull indicator that started the load. The refreshing flag given at construction decides both
 * whether the list is cleared first and whether the pull-down or the pull-up indicator is
 * completed. Results and errors complete the same indicator; only onError also dismisses the
 * dialog.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class BookAuthorRequestCallback implements CommentListRequest.CommentCallback {
	final BookAuthorCommentListActivity activity;
	final boolean refreshing;

	BookAuthorRequestCallback(BookAuthorCommentListActivity activity,
			boolean clear) {
		this.activity = activity;
		this.refreshing = clear;
	}

	@Override
	public void onData(Object obj, int pageSize, int pageIndex, int startRow, int endRow) {
		// obj is taken to be the page of comments as an ArrayList; the cast is not checked.
		ArrayList<Comment> data = (ArrayList<Comment>) obj;

		activity.loadingDialog.dismiss();
		if (refreshing) {
            activity.comments.clear();
        }
		// Like the task callback, an empty page keeps pageIndex, and the list unless refreshing.
		if (!data.isEmpty()) {

            activity.comments.addAll(data);
            // The server's pageIndex is kept so the next pull-up asks for it.
            activity.pageIndex = pageIndex;
		}

		if (refreshing) {
            activity.commentList.onPullDownRefreshComplete();
        } else {
            activity.commentList.onPullUpRefreshComplete();
        }

		activity.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(com.d.a.a.core.Result statusCode) {
		// Completes the pull indicator only; the loading dialog is left as it is.
		if (refreshing) {
            activity.commentList.onPullDownRefreshComplete();
        } else {
            activity.commentList.onPullUpRefreshComplete();
        }
	}

	@Override
	public void onError(com.d.a.a.core.RequestData request) {
        activity.loadingDialog.dismiss();
		if (refreshing) {
            activity.commentList.onPullDownRefreshComplete();
        } else {
            activity.commentList.onPullUpRefreshComplete();
        }

	}

}
