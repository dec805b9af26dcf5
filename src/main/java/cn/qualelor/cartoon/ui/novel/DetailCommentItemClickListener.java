package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

/**
 * Handles item click events inside the detail-page author comment list.
 * <p>
 * Tapping a comment opens the comment-detail screen with the comment ID,
 * book ID and page type. If the comment is a reply, both the reply ID and
 * the comment ID are passed.
 * </p>
 */
class DetailCommentItemClickListener implements CommentAdapter7.ItemClickListener {

	final NovelDetailActivity activity;

	DetailCommentItemClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// Nothing happens when the check fails; when it passes but the network is down, only an
		// error is shown.
		if (activity.dataHelper.tryPost(activity.activity)) {
			if (!activity.appContext.isNetworkConnected()) {
				activity.appContext.showNetworkError();
			} else {
				Comment comment = activity.authorComments.get(position);
				Intent intent = new Intent(activity.activity,
						BookCommentDetailsActivity.class);

				// For a reply, "id" carries the reply value and "targetid" the comment ID.
				if (comment.getMesId() > 0) {
					intent.putExtra("id", comment.getReply());
					intent.putExtra("targetid", comment.getCommentId());
				} else {
					intent.putExtra("id", comment.getCommentId());
				}

				intent.putExtra("pagetype", 1);
				intent.putExtra("bookid", comment.getBookId());
				// The result returns to the activity under the details screen's request code.
				activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
			}
		}
	}
}
