/*
 * Tapping a reply in the details list makes that reply the reply target and updates the input hint
 * with its author's name.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.adapter.CommentAdapter5.OnItemClickListener;

class CommentItemClickListener implements OnItemClickListener {

	final BookCommentDetailsActivity activity;

	CommentItemClickListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		// Only the empty list is guarded; the position must be a valid index into comments.
		if (activity.comments == null || activity.comments.size() == 0) {
			return;
		}
		activity.replyTarget = activity.comments.get(position);
		if (activity.replyTarget != null) {
			activity.updateReplyHint(activity.replyTarget.getUsername(), false);
		}
	}
}
