/*
 * Posted to the UI thread by the comment submit callback, it empties the comment input box only
 * when the code it was given equals 75 and otherwise does nothing.
 */
package cn.qualelor.cartoon.ui.mine;

class ClearInputRunnable implements Runnable {
        final CommentSubmitCallback owner;
        final int position;
        ClearInputRunnable(CommentSubmitCallback commentSubmitCallback, int position) {
            owner = commentSubmitCallback;
            this.position = position;
        }

        @Override
        public void run() {
            if (position == 75) {
                owner.outer.editText.setText("");
            }
        }
    }
