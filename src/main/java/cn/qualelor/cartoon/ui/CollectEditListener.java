/*
 * While the card history list is in edit mode, the history activity's edit icon is swapped for its
 * done control, and the two are swapped back when edit mode ends, so only one of them is visible
 * at a time.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.ui.collect.CardHistoryFragment;

class CollectEditListener implements CardHistoryFragment.EditStateListener {

    CollectEditListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onEditModeChanged(boolean z) {
            if (z) {
                historyActivity.editIcon.setVisibility(View.GONE);
                historyActivity.editComplete.setVisibility(View.VISIBLE);
            } else {
                historyActivity.editIcon.setVisibility(View.VISIBLE);
                historyActivity.editComplete.setVisibility(View.GONE);
            }
        }

}
