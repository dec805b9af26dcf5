/*
 * Switches the comment list activity to page 0 when clicked, passing true as selectPage's second
 * argument.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final TiaomanCommentListActivity activity;

    FirstTabClickListener(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(0, true);
    }
}
