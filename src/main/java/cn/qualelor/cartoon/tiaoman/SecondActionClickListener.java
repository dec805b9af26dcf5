/*
 * Click handler on the comment detail screen that asks the activity to show its report dialog for
 * the comment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final TiaomanCommentDetailActivity activity;
    SecondActionClickListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showReportDialog();
    }
}
