/*
 * Runs on the UI thread and empties the comment fragment's input box, but only when the posted
 * result code equals 75.
 */
package cn.qualelor.cartoon.ui.comment;

class ClearInputRunnable3 implements Runnable {
	final CommentPostListener2 owner;
	final int resultCode;

	ClearInputRunnable3(CommentPostListener2 outer, int code){
		owner = outer;
		this.resultCode = code;
	}

	
	@Override
	public void run() {
		if (resultCode == 75) {
			owner.fragment.inputEditText.setText("");
		}
		
	}

}
