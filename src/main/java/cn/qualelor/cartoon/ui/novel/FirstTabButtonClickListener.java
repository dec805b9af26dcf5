/*
 * On click, switches the detail activity to its first tab with true passed to switchTab, and
 * records 0 in unusedIndex.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class FirstTabButtonClickListener implements View.OnClickListener {
    final NovelNewDetailActivity activity;

    FirstTabButtonClickListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchTab(0, true);
        activity.unusedIndex = 0;
    }
}
