/*
 * Hides both the edit icon and the done control when the history list reports it is empty while
 * page 0 of the pager is showing. Other pages and a non-empty report change nothing.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.ui.collect.HistoryFragment;

class HistoryPageListener implements HistoryFragment.EmptyStateListener {

    HistoryPageListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onEmptyChanged(boolean z) {
            if (historyActivity.viewPager.getCurrentItem() == 0 && z) {
                historyActivity.editIcon.setVisibility(View.GONE);
                historyActivity.editComplete.setVisibility(View.GONE);
            }
        }

}
