/*
 * Leaves edit mode on click: it restores the edit icon, hides the done control and clears
 * editMode, then redraws the current tab so the redraw reads the cleared flag.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class HistoryRestoreClickListener implements View.OnClickListener {

    HistoryRestoreClickListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onClick(View v) {
        historyActivity.editIcon.setVisibility(View.VISIBLE);
        historyActivity.editComplete.setVisibility(View.GONE);
        historyActivity.editMode = false;
        historyActivity.refreshCurrentTab();
    }

}
