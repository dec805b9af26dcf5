/*
 * Receives the comment list for the read-finished page. It sets the count badge and comment button
 * from the total, and refills the shown list with at most three comments.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import java.util.List;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask3;

class ReadFinishdDataListener implements CommentListTask3.CommentListCallback {

	final ReadFinishdActivity activity;

	ReadFinishdDataListener(ReadFinishdActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failures are ignored, so the counts and comments already on screen stay as they were.
	 */
	@Override
	public void onError(ApiError apierror) {
	}

	@Override
	public void onSuccess(int type, int id, int page, List<Comment> list, int count, int total) {
		int index = 0;
		// The total controls the badge and the button, while the size of the returned list
		// controls the no-comment placeholder; the two are checked separately.
		if (total > 0) {
			if (activity.commentCountText.getVisibility() == View.GONE) {
				activity.commentCountText.setVisibility(View.VISIBLE);
			}
			if (activity.commentButton.getVisibility() == View.GONE) {
				activity.commentButton.setVisibility(View.VISIBLE);
			}
			activity.commentCountText.setText(AppUtils.formatCount(total));
		} else {
			if (activity.commentCountText.getVisibility() == View.VISIBLE) {
				activity.commentCountText.setVisibility(View.GONE);
			}
			if (activity.commentButton.getVisibility() == View.VISIBLE) {
				activity.commentButton.setVisibility(View.GONE);
			}
		}

		// Clearing first makes a reload replace the old comments instead of adding to them.
		activity.commentList.clear();
		int size = list.size();
		if (size != 0) {
			activity.noCommentLayout.setVisibility(View.GONE);
			// 最多显示3条评论
			int limit = Math.min(size, 3);
			for (; index < limit; index++)
				activity.commentList.add(list.get(index));
		} else {
			activity.noCommentLayout.setVisibility(View.VISIBLE);
		}
		// The adapter is notified once the new comments are in the list.
		activity.commentListAdapter.notifyDataSetChanged();
	}

	/**
	 * Nothing is left to clean up once the request ends.
	 */
	@Override
	public void onComplete() {
	}
}
