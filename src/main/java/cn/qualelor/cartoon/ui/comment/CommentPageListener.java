/*
 * Merges a page of replies from the reply-list task into the details screen. isLoadMore decides
 * where new replies go: they are appended for a load-more and prepended otherwise. fromRefresh
 * makes both cursors update, instead of just one. The merge stops when the next cursor is
 * unchanged, the previous cursor repeats, or any floor id is already listed. onLoadMore increments
 * the shared load counter and dismisses the dialog; both refresh hooks hide the footer when their
 * flag is set.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import java.util.List;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentReplyListTask.CommentReplyCallback;

class CommentPageListener implements CommentReplyCallback {
	final BookCommentDetailsActivity activity;
	final boolean fromRefresh;

	CommentPageListener(BookCommentDetailsActivity activity, boolean fromRefresh) {
		this.activity = activity;
		this.fromRefresh = fromRefresh;
	}

	@Override
	public void onCommentsLoaded(int requestedCursor, int currentPrevCursor,
			int newNextCursor, List<Comment> commentList, boolean isLoadMore) {
		if (isLoadMore) {
			activity.refreshListView.hideFooterView();
		}
		// An unchanged next cursor ends the merge without touching the list or the cursors.
		if (activity.nextCursor == newNextCursor) {
			if (!isLoadMore) {
				activity.loadMoreTxt.setVisibility(View.GONE);
			}
		} else {
			if (currentPrevCursor == (activity.lastRequestedCursor)) {
				if (!isLoadMore) {
					activity.loadMoreTxt.setVisibility(View.GONE);
				}
				return;
			}
			if (!commentList.isEmpty()) {
				for (int i = 0; i < activity.comments.size(); i++) {
					for (int j = 0; j < commentList.size(); j++) {
						if (commentList.get(j).getFloorId() == activity.comments.get(i).getFloorId()) {
							if (!isLoadMore) {
								activity.loadMoreTxt.setVisibility(View.GONE);
							}
							return;
						}
					}
				}
			}
			// When every received reply is already present, the adapter still redraws but no
			// cursor changes. An empty page also lands here, since containsAll of an empty list is
			// true.
			if (activity.comments.containsAll(commentList)) {
				if (!isLoadMore) {
					activity.loadMoreTxt.setVisibility(View.GONE);
				}
				activity.commentAdapter.notifyDataSetChanged();
			} else {
				if (!commentList.isEmpty()) {
					if (isLoadMore) {
						activity.comments.addAll(commentList);
					} else
						activity.comments.addAll(0, commentList);
				} else {
					if (!isLoadMore) {
						if (!isLoadMore) {
							activity.loadMoreTxt.setVisibility(View.GONE);
						}
					}
				}
				activity.commentAdapter.notifyDataSetChanged();
				if (fromRefresh) {
					activity.nextCursor = newNextCursor;
					activity.replyPage = currentPrevCursor;
				} else {
					if (isLoadMore) {
						activity.nextCursor = newNextCursor;
					} else {
						activity.replyPage = currentPrevCursor;
					}
				}
				activity.lastRequestedCursor = currentPrevCursor;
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
	}

	@Override
	public void onLoadMore() {
		activity.loadCount++;
		activity.dismissLoadingDialog();
	}

	@Override
	public void onRefreshStart(boolean isRefresh) {
		if (isRefresh) {
			activity.refreshListView.hideFooterView();
		}
	}

	@Override
	public void onRefreshEnd(boolean isRefresh) {
		if (isRefresh) {
			activity.refreshListView.hideFooterView();
		}
	}
}
