/*
 * Click handler that asks SquareSearchActivity to refresh its content, always passing true.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {

    final SquareSearchActivity activity;

    SearchToggleClickListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshContent(true);
    }
}
