/*
 * Receives the outcome of posting a reply on the comment details screen and updates the reply list
 * and input state to match.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;

class BookCommentReplyCallback implements CommentPostRequest.ReplyListener {
	final BookCommentDetailsActivity activity;

	BookCommentReplyCallback(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onPosted(Comment comment, String location, int commentCount) {
		if (comment != null) {
			// The empty-list placeholder text is hidden once the first reply arrives.
			if (activity.loadMoreTxt.getText().equals("还没有回复")) {
                activity.loadMoreTxt.setVisibility(View.GONE);
			}
            // New replies go to the top of the list.
            activity.comments.add(0, comment);
			// maxReplyId keeps the largest reply id seen; an id of 5 after a max of 9 leaves it at
			// 9.
			if (activity.maxReplyId < comment.getCommentId()) {
                activity.maxReplyId = comment.getCommentId();
			}
            activity.commentAdapter.notifyDataSetChanged();
            activity.currentComment.setReplyCount(commentCount);
            // hasChanged records that the count changed, along with the server's new reply count.
            activity.hasChanged = true;
            activity.commentNumTxt.setText(commentCount + "");
		}
        // The reply target, emoticon keyboard and hint are reset even when comment is null.
        activity.replyToCurrentComment();
        activity.hideEmoticonKeyboard(false);
        activity.updateReplyHint("", true);
    }

	@Override
	public void onComplete() {
	}

    @Override
	public void onErrorCode(int code) {

		// Error handling is moved onto the UI thread before it touches views.
		activity.runOnUiThread(new BookCommentReplyRunnable(this, code));
	}

	@Override
    public void onSuccess(Comment reply) {
        activity.replyToCurrentComment();
        activity.hideEmoticonKeyboard(false);
        activity.updateReplyHint("", true);
    }
}
