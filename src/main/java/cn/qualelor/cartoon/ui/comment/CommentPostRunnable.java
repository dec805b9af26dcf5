/*
 * Runs on the UI thread for the post callback; error code 75 clears the comment input, and other
 * codes do nothing.
 */
package cn.qualelor.cartoon.ui.comment;

/**
 * BookAuthorCommentListActivity组件
 */
class CommentPostRunnable implements Runnable {
	final CommentPostCallback owner;
	final int error;

	CommentPostRunnable(CommentPostCallback owner, int error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		if(error == 75){
			owner.activity.commentInput.setText("");
        }
	}
}
