/*
 * Click handler that wipes the search history of a SquareSearchActivity, hides its history title
 * and then reloads the history view.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {

    final SquareSearchActivity activity;

    SearchClearClickListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
        activity.mrlHistoryTitle.setVisibility(View.GONE);
        activity.loadHistory();
    }
}
