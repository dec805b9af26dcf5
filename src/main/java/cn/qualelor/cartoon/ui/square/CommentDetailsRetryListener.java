/*
 * Click handler that calls the activity's praise method each time the bound view is tapped.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class CommentDetailsRetryListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    CommentDetailsRetryListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.praise();
    }
}
