/*
 * Behaves like the second-tab button listener: a click selects tab 1 in the detail activity and
 * sets unusedIndex to 1.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final NovelNewDetailActivity activity;

    SecondTabClickListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(1, true);
        activity.unusedIndex = 1;
    }
}
