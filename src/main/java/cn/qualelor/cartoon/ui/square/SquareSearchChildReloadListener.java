/*
 * On load-more, calls searchDsWorks with the stored pageIndex and workKeyword, passing false;
 * SquareSearchChildHeadCallback updates pageIndex.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class SquareSearchChildReloadListener implements RefreshListView.OnRefreshListener {
    final SquareSearchChildActivity activity;

    SquareSearchChildReloadListener(SquareSearchChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.searchDsWorks(activity.pageIndex, false, activity.workKeyword);
    }
}
