/*
 * Opens comment details for a tapped row of BookCommentListActivity once commentGate and a network
 * check pass, and waits for the result under REQUEST_REPLY.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class BookCommentItemClickListener
		implements
			cn.qualelor.cartoon.adapter.CommentListAdapter.ReplyListener {
	final BookCommentListActivity activity;

	BookCommentItemClickListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyClick(int position) {
		// tryPost receives the activity and may refuse; a refusal ends the click with nothing else
		// shown here.
		if (!activity.commentGate.tryPost(activity)) {
			return;
		}

		if (!activity.appContext.isNetworkConnected()) {
			AppUtils.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", 2000);
			return;
		}
		// A position at or past comments.size() starts nothing.
		if (position < activity.comments.size()) {
			Comment comment = activity.comments.get(position);
			Intent intent = new Intent(activity.mThis,
					BookCommentDetailsActivity.class);
			intent.putExtra("id", comment.getCommentId());
			intent.putExtra("bookid", comment.getBookId());
			intent.putExtra("pagetype", activity.commentType);
			activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
		}
	}
}
