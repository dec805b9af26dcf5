/*
 * Click handler that ends the comment details screen through the activity's finishWithResult each
 * time the bound view is tapped.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class CommentDetailsActionListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    CommentDetailsActionListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
