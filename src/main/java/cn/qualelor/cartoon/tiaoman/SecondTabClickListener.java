/*
 * Switches the comment list activity to page 1 when clicked, passing true as selectPage's second
 * argument.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final TiaomanCommentListActivity activity;

    SecondTabClickListener(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(1, true);
    }
}
