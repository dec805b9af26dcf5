/*
 * Pull-to-refresh handler that resets the fragment's page to 1 before calling loadData(true), so
 * the list restarts at the first page.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

class HighScoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HighScoreFragment fragment;

    HighScoreRefreshListener(HighScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadData(true);
    }
}
