/*
 * Runs on the UI thread for the reply callback; error code 75 clears the reply input, and every
 * other code does nothing.
 */
package cn.qualelor.cartoon.ui.comment;

class BookCommentReplyRunnable implements Runnable {
	final BookCommentReplyCallback owner;
	final int code;

	BookCommentReplyRunnable(BookCommentReplyCallback owner, int code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void run() {
		if(code == 75){
			owner.activity.inputEditText.setText("");
        }
	}
}
