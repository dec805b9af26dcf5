package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

/**
 * Handles click events on a comment row within the detail page's
 * comment list.
 * <p>
 * Opens {@link BookCommentDetailsActivity} with the comment's ID,
 * book ID, and the page type 1.
 * </p>
 */
class DetailCommentEntryClickListener implements CommentListAdapter.ReplyListener {

	final NovelDetailActivity activity;

	DetailCommentEntryClickListener(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyClick(int position) {
		// No network check is made here, unlike the author-comment handler.
		if (activity.dataHelper.tryPost(activity.activity)) {
			// The position indexes the activity's comments list.
			Comment comment = activity.comments.get(position);
			Intent intent = new Intent(activity.activity,
					BookCommentDetailsActivity.class);
			intent.putExtra("id", comment.getCommentId());
			intent.putExtra("bookid", comment.getBookId());
			intent.putExtra("pagetype", 1);
			activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
		}
	}
}
