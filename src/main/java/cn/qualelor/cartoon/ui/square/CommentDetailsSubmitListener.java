/*
 * Click handler that calls the activity's prepareReply, the same call CommentDetailsSendListener
 * makes, each time the bound view is tapped.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class CommentDetailsSubmitListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    CommentDetailsSubmitListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareReply();
    }
}
