/*
 * Mirrors the history list's editing state onto the activity header: while editing, the edit icon
 * is hidden and the done control shown, and the reverse when editing ends. Only visibility
 * changes; editMode is not touched.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.ui.collect.HistoryFragment;

class HistoryEditListener implements HistoryFragment.SelectionListener {

    HistoryEditListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onSelectionChanged(boolean editing) {
        if (editing) {
            historyActivity.editIcon.setVisibility(View.GONE);
            historyActivity.editComplete.setVisibility(View.VISIBLE);
        } else {
            historyActivity.editIcon.setVisibility(View.VISIBLE);
            historyActivity.editComplete.setVisibility(View.GONE);
        }
    }

}
