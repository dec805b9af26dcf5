/*
 * Tab click handler that switches TiaomanCommentActivity to page 1, passing true as the second
 * argument to selectPage.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final TiaomanCommentActivity activity;

    TabOneClickListener(TiaomanCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectPage(1, true);
    }
}
