/*
 * On load-more, requests the next theme search page using the activity's stored allThemeKeyword
 * and sourceFlag, with true as the third argument.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class SquareSearchChildLoadMoreListener implements RefreshListView.OnRefreshListener {
    final SquareSearchChildActivity activity;

    SquareSearchChildLoadMoreListener(SquareSearchChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.searchAllThemes(activity.allThemeKeyword, activity.sourceFlag, true);
    }
}
