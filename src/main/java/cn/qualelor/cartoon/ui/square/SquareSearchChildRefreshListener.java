/*
 * Pull-to-refresh does nothing here. Load-more calls searchThemeWorks with the stored requestPage
 * and themeKeyword and true, and SquareSearchChildListCallback later updates requestPage.
 */
package cn.qualelor.cartoon.ui.square;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SquareSearchChildRefreshListener implements XRecyclerView.LoadingListener {
    final SquareSearchChildActivity activity;

    SquareSearchChildRefreshListener(SquareSearchChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.searchThemeWorks(activity.requestPage, activity.themeKeyword, true);
    }
}
