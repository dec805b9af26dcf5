/*
 * Records reading history, then calls openChapter with -1, the counterpart of the 1 that the next
 * button uses.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for the previous chapter button.
 */
class PrevPageClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    PrevPageClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordReadingHistory();
        activity.openChapter(-1);
    }
}
