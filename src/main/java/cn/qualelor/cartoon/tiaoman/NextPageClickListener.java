/*
 * Records reading history, then passes 1 to openChapter, where the previous button passes -1 and a
 * purchase reload passes 0.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener for the next chapter button.
 */
class NextPageClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    NextPageClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordReadingHistory();
        activity.openChapter(1);
    }
}
