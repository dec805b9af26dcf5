/*
 * Click handler that calls the activity's prepareReply, the same call CommentDetailsSubmitListener
 * makes and that follows deleting the targeted reply.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class CommentDetailsSendListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    CommentDetailsSendListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareReply();
    }
}
