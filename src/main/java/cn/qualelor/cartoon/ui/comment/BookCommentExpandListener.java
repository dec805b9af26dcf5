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
	    // Does nothing while there are no replies.
	    if (activity.replyList == null || activity.replyList.size() == 0) {
            return;
        }
        // The reply target resets to the main comment, and the hint uses its nick name.
        activity.selectedComment = activity.comment;
        if (activity.selectedComment != null) {
            activity.setReplyHint(activity.selectedComment.getNickName(), false);
        }
	}
}
