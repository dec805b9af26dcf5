/*
 * Receives the outcome of posting a comment from the author comment list and clears the input and
 * lastContent afterwards.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;

class CommentPostCallback implements CommentPostRequest.ReplyListener {
	final BookAuthorCommentListActivity activity;

	CommentPostCallback(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPosted(Comment comment, String nick, int usingTimes) {
        if (comment != null) {
            activity.comments.add(0, comment);
            // pageIndex moves up with each prepended comment, which also changes the page that the
            // next pull-up requests.
            activity.pageIndex++;

            activity.commentAdapter.notifyDataSetChanged();
        }
        activity.commentInput.setText("");
        // lastContent is emptied on every path here, as in onComplete and onSuccess.
        activity.lastContent = "";
        AppUtils.hideSoftInput(activity.mThis);
	}

	@Override
	public void onComplete() {
        activity.lastContent = "";
    }

	@Override
	public void onErrorCode(int error) {

		// Error handling is moved onto the UI thread before it touches views.
		activity.runOnUiThread(new CommentPostRunnable(this, error));

	}

	@Override
	public void onSuccess(Comment comment) {
		activity.commentInput.setText("");
		activity.lastContent = "";
		AppUtils.hideSoftInput(activity.mThis);
	}
}
