/*
 * Runs on the UI thread for CommentRequestCallback.onErrorCode and empties the comment input only
 * when the error code is 75; any other code does nothing.
 */
package cn.qualelor.cartoon.ui.square;

class CommentClearInputRunnable implements Runnable {
    final CommentRequestCallback owner;
    final int errorCode;

    CommentClearInputRunnable(CommentRequestCallback owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (errorCode == 75) {
            owner.activity.commentEdit.setText("");
        }
    }
}
