package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * Retry button. It reloads the comments.
 */
class RetryClickListener implements View.OnClickListener {

    final BookCommentDetailsActivity activity;

    RetryClickListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.praiseComment();
    }
}
