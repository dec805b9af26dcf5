/*
 * Merges a cursor-based page of replies into the details screen's reply list. The merge stops
 * early when nothing is new: both lists are empty, the next cursor is unchanged, the requested
 * cursor repeats, or any floor id is already present. New replies are appended for a refresh and
 * prepended otherwise. The activity's cursors are then advanced, and the list scrolls to the reply
 * whose id equals targetId. isRefresh also decides whether the footer is hidden or the load-more
 * text is changed.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.http.MessageListRequest.ListCallback;
import cn.qualelor.cartoon.model.Comment;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class CommentPageCallback implements ListCallback {

	final BookCommentDetailsActivity activity;
	final boolean isRefresh;
	final boolean isTop;

	CommentPageCallback(BookCommentDetailsActivity activity, boolean isRefresh, boolean isTop) {
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.isTop = isTop;
	}

	@Override
	public void onResult(Result result) {
	}

	@SuppressWarnings(value = { "unchecked" })
	@Override
	public void onData(Object data, int requestedCursor, int newNextCursor, int count) {
		List<Comment> commentList = (ArrayList<Comment>) data;
		if (isRefresh) {
			activity.refreshListView.hideFooterView();
		}
		// When both lists are empty and this is not a refresh, the load-more text becomes the "no
		// replies yet" message.
		if (commentList.size() == 0 && activity.comments.size() == 0) {
			if (!isRefresh) {
				activity.loadMoreTxt.setText("还没有回复");
			}
			return;
		}
		if (activity.nextCursor == newNextCursor) {
			if (!isRefresh) {
				activity.loadMoreTxt.setVisibility(View.GONE);
			}
			return;
		}
		if (requestedCursor == (activity.lastRequestedCursor)) {
			if (!isRefresh) {
				activity.loadMoreTxt.setVisibility(View.GONE);
			}
			return;
		}
		if (!commentList.isEmpty()) {
			for (int i = 0; i < activity.comments.size(); i++) {
				for (int j = 0; j < commentList.size(); j++) {
					// One shared floor id is enough to abort the whole merge, even if other
					// replies in the page are new.
					if (commentList.get(j).getFloorId() == activity.comments.get(i).getFloorId()) {
						if (!isRefresh) {
							activity.loadMoreTxt.setVisibility(View.GONE);
						}
						return;
					}
				}
			}
		}
		if (activity.comments.containsAll(commentList)) {
			if (!isRefresh) {
				activity.loadMoreTxt.setVisibility(View.GONE);
			}
		} else {
			if (!commentList.isEmpty()) {
				if (isRefresh) {
					activity.comments.addAll(commentList);
				} else
					activity.comments.addAll(0, commentList);
			} else {
				if (!isRefresh) {
					if (!isRefresh) {
						activity.loadMoreTxt.setVisibility(View.GONE);
					}
				}
			}
			activity.commentAdapter.notifyDataSetChanged();
			// isTop moves both nextCursor and replyPage. Otherwise a refresh moves only
			// nextCursor, and an older-page load moves only replyPage.
			if (isTop) {
				activity.nextCursor = newNextCursor;
				activity.replyPage = requestedCursor;
			} else {
				if (isRefresh) {
					activity.nextCursor = newNextCursor;
				} else {
					activity.replyPage = requestedCursor;
				}
			}
			activity.lastRequestedCursor = requestedCursor;
			if (!commentList.isEmpty()) {
				for (int i = 0; i < commentList.size(); i++) {
					if (activity.targetId == commentList.get(i).getCommentId()) {
						activity.refreshListView.setSelection(i);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onError(RequestData requestData) {
		activity.loadingDialog.dismiss();
		if (isRefresh) {
			activity.refreshListView.hideFooterView();
		}
	}
}
