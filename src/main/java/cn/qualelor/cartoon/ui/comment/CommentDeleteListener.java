/*
 * Keeps the details screen in step after a reply is deleted. If the reply target was the deleted
 * reply, it is dropped. The reply count is then lowered by one and the screen is flagged as
 * changed.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.CommentAdapter5.OnCountChangeListener;

class CommentDeleteListener implements OnCountChangeListener {

	final BookCommentDetailsActivity activity;

	CommentDeleteListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int index, int deletedCommentId) {
		if (activity.replyTarget != null && activity.replyTarget.getCommentId() == deletedCommentId) {
			activity.replyToCurrentComment();
		}
		int newCount = activity.currentComment.getReplyCount() - 1;
		// A count already at 0 would become -1 here, so it is raised back to 0.
		if (newCount < 1)
			newCount = 0;
		activity.currentComment.setReplyCount(newCount);
		activity.hasChanged = true;
		activity.commentNumTxt.setText(activity.currentComment.getReplyCount() + "");
	}
}
