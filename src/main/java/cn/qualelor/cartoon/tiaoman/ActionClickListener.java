/*
 * Ends the comment detail screen when clicked by calling the activity's finishWithResult, which
 * hands a result back to the caller.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final TiaomanCommentDetailActivity activity;

    ActionClickListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
