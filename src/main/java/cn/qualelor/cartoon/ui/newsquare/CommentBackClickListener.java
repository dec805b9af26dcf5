/*
 * Click handler for the comment screen's back control; it finishes NewSquareCommentActivity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {

    final NewSquareCommentActivity activity;

    CommentBackClickListener(NewSquareCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
