/*
 * Click handler on the comment detail screen that asks the activity to show its delete dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
        final TiaomanCommentDetailActivity activity;
        FirstActionClickListener(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.showDeleteDialog();
    }
}
