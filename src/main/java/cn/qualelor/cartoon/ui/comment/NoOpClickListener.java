/*
 * Click listener for the details screen whose onClick does nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final BookCommentDetailsActivity activity;

    NoOpClickListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
