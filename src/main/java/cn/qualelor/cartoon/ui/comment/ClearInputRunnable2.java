/*
 * Runs on the UI thread for a send error and clears the fragment's reply input only when the error
 * code is 75.
 */
package cn.qualelor.cartoon.ui.comment;

class ClearInputRunnable2 implements Runnable {
    final SendReplyCallback owner;
    final int code;

    ClearInputRunnable2(SendReplyCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 75) {
            owner.owner.inputEditText.setText("");
        }
    }
}
