/*
 * Closes the history activity when the attached view is clicked, by calling finish on the activity
 * given at construction.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {

    HistoryCloseListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;
    
    @Override
    public void onClick(View v) {
        historyActivity.finish();
    }

}
