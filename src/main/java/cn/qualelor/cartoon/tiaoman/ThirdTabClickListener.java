/*
 * Switches the comment list activity to page 2 when clicked, passing true as selectPage's second
 * argument.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final TiaomanCommentListActivity activity;

    ThirdTabClickListener(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.selectPage(2, true);
    }
}
