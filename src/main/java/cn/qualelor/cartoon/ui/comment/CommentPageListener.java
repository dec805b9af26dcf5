package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import java.util.List;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentReplyListTask.CommentReplyCallback;

/**
 * Merges a page of replies into activity.replies. Repeated or already-seen pages are rejected
 * through cursor checks and floor-id checks.
 */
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
			activity.commentListView.hideFooterView();
		}
		// An unchanged next cursor means no new data. Only the footer is hidden in that case.
		if (activity.nextCursor == newNextCursor) {
			if (!isLoadMore) {
				activity.footerText.setVisibility(View.GONE);
			}
		} else {
			// The same prev cursor as the last accepted page means a duplicate response, so it is
			// dropped.
			if (currentPrevCursor == (activity.lastRequestedCursor)) {
				if (!isLoadMore) {
					activity.footerText.setVisibility(View.GONE);
				}
				return;
			}
			if (!commentList.isEmpty()) {
				// If any floor id overlaps an existing reply, the whole page is discarded, not
				// just the overlap.
				for (int i = 0; i < activity.replies.size(); i++) {
					for (int j = 0; j < commentList.size(); j++) {
						if (commentList.get(j).getFloorId() == ((Comment) activity.replies.get(i)).getFloorId()) {
							if (!isLoadMore) {
								activity.footerText.setVisibility(View.GONE);
							}
							return;
						}
					}
				}
			}
			if (activity.replies.containsAll(commentList)) {
				if (!isLoadMore) {
					activity.footerText.setVisibility(View.GONE);
				}
				activity.replyAdapter.notifyDataSetChanged();
			} else {
				if (!commentList.isEmpty()) {
					// Load-more appends at the end. Otherwise the page holds older items and is
					// prepended.
					if (isLoadMore) {
						activity.replies.addAll(commentList);
					} else
						activity.replies.addAll(0, commentList);
				} else {
					if (!isLoadMore) {
						if (!isLoadMore) {
							activity.footerText.setVisibility(View.GONE);
						}
					}
				}
				activity.replyAdapter.notifyDataSetChanged();
				// A refresh updates both cursors. Other loads update only the cursor on the side
				// they extended.
				if (fromRefresh) {
					activity.nextCursor = newNextCursor;
					activity.prevCursor = currentPrevCursor;
				} else {
					if (isLoadMore) {
						activity.nextCursor = newNextCursor;
					} else {
						activity.prevCursor = currentPrevCursor;
					}
				}
				// Recorded after the merge so the next identical response is rejected at the
				// prev-cursor check.
				activity.lastRequestedCursor = currentPrevCursor;
				if (!commentList.isEmpty()) {
					for (int i = 0; i < commentList.size(); i++) {
						if (activity.highlightCommentId == commentList.get(i).getCommentId()) {
							// The index is taken within commentList. After a prepend it matches
							// the list position, but after an append it may not.
							activity.commentListView.setSelection(i);
							break;
						}

					}
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		activity.loadState++;
		activity.hideLoading();
	}

	@Override
	public void onRefreshStart(boolean isRefresh) {
		if (isRefresh) {
			activity.commentListView.hideFooterView();
		}
	}

	@Override
	public void onRefreshEnd(boolean isRefresh) {
		if (isRefresh) {
			activity.commentListView.hideFooterView();
		}
	}
}
