/*
 * Back-button click handler that finishes TiaomanCommentActivity, returning to the previous screen
 * without setting a result.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final TiaomanCommentActivity activity;

    BackClickListener2(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
