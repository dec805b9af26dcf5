package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * The header's praise control. It praises the comment, or takes the praise back.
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
