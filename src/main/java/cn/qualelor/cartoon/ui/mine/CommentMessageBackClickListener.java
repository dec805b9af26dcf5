package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Closes the CommentMessageActivity it was built with, by calling finish() whenever its view is
 * clicked.
 */
class CommentMessageBackClickListener implements View.OnClickListener {
    final CommentMessageActivity activity;

    CommentMessageBackClickListener(final CommentMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
