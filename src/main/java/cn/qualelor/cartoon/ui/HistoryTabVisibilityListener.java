/*
 * Hides both the edit icon and the done control when the card history list reports it is empty
 * while page 2 of the pager is showing. Other pages and a non-empty report change nothing.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.ui.collect.CardHistoryFragment;

class HistoryTabVisibilityListener implements CardHistoryFragment.EmptyStateListener {

    HistoryTabVisibilityListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onEmptyChanged(boolean z) {
            if (historyActivity.viewPager.getCurrentItem() == 2 && z) {
                historyActivity.editIcon.setVisibility(View.GONE);
                historyActivity.editComplete.setVisibility(View.GONE);
            }
        }

}
