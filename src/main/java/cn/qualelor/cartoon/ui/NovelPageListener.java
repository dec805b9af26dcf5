/*
 * Hides both the edit icon and the done control when the novel history list reports it is empty
 * while page 1 of the pager is showing. Other pages and a non-empty report change nothing.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.ui.novel.NovelHistoryFragment;

class NovelPageListener implements NovelHistoryFragment.EmptyStateListener {

    NovelPageListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onEmptyStateChanged(boolean z) {
            if (historyActivity.viewPager.getCurrentItem() == 1 && z) {
                historyActivity.editIcon.setVisibility(View.GONE);
                historyActivity.editComplete.setVisibility(View.GONE);
            }
        }

}
