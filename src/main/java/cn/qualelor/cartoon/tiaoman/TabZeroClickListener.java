/*
 * Tab click handler that switches TiaomanCommentActivity back to page 0, passing true as the
 * second argument to selectPage.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final TiaomanCommentActivity activity;

    TabZeroClickListener(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectPage(0, true);
    }
}
