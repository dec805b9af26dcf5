/*
 * Reloads the works of SquareThemeActivity when the swipe layout is pulled, by calling loadWorks
 * with 0 and false.
 */
package cn.qualelor.cartoon.ui.square;

import android.support.v4.widget.SwipeRefreshLayout;

class ThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SquareThemeActivity activity;

    ThemeRefreshListener(SquareThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadWorks(0, false);
    }
}
