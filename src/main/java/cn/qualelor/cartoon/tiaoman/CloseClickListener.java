package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Close button click listener for TiaomanCommentListActivity.
 * Finishes the activity.
 */
class CloseClickListener implements View.OnClickListener {
    private final TiaomanCommentListActivity activity;

    CloseClickListener(TiaomanCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
