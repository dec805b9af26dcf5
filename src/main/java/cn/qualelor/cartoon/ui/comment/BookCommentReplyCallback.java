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
			// The empty hint is hidden only when it shows the no-replies text.
			if (activity.emptyReplyTxt.getText().equals("还没有回复")) {
                activity.emptyReplyTxt.setVisibility(View.GONE);
			}
            activity.replyList.add(0, comment);
			// maxReplyId tracks the highest reply id seen so far.
			if (activity.maxReplyId < comment.getCommentId()) {
                activity.maxReplyId = comment.getCommentId();
			}
            activity.replyAdapter.notifyDataSetChanged();
            activity.comment.setReplyCount(commentCount);
            // This flag records that the reply count changed.
            activity.replyChanged = true;
            activity.replyCountTxt.setText(commentCount + "");
		}
        // Input is reset whether or not a comment came back.
        activity.resetInput();
        activity.setInputVisible(false);
        activity.setReplyHint("", true);
    }

	@Override
	public void onComplete() {
	}

    @Override
	public void onErrorCode(int code) {

		activity.runOnUiThread(new BookCommentReplyRunnable(this, code));
	}

	@Override
    public void onSuccess(Comment reply) {
        activity.resetInput();
        activity.setInputVisible(false);
        activity.setReplyHint("", true);
    }
}
