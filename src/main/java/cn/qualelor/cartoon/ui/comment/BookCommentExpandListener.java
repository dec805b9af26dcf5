/*
 * Makes the current comment the reply target and shows its username in the reply hint.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentExpandListener implements View.OnClickListener {
	final BookCommentDetailsActivity activity;

	BookCommentExpandListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    // Does nothing while the replies list is null or empty.
	    if (activity.comments == null || activity.comments.size() == 0) {
            return;
        }
        activity.replyTarget = activity.currentComment;
        if (activity.replyTarget != null) {
            activity.updateReplyHint(activity.replyTarget.getUsername(), false);
        }
	}
}
