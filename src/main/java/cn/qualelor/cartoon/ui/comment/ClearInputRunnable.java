/*
 * Clears the comment list screen's input box on the UI thread, and only when the reported error
 * code is exactly 75.
 */
package cn.qualelor.cartoon.ui.comment;

class ClearInputRunnable implements Runnable {

	final CommentPostListener owner;
	final int position;

	ClearInputRunnable(CommentPostListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		if (position == 75) {
			owner.activity.inputEditText.setText("");
		}
	}
}
