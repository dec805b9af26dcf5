/*
 * Starts the next give-list page when the list scrolls to its end, and uses the activity's
 * isLoading flag so only one load runs at a time.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.Context;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.RefreshListView;

class GiveLoadMoreListener implements RefreshListView.OnRefreshListener {

    private final UserGiveActivity activity;

    GiveLoadMoreListener(UserGiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        if (!activity.isLoading) {
            activity.loadGiveList();
            // For a logged-out user, the footer is hidden and the flag is cleared again right
            // away.
            activity. isLoading = true;
            if (!AppUtils.getAppContext((Context) activity).isUserLoggedInFlag()) {
                activity.refreshListview.hideFooterView();
                activity. isLoading = false;
            }
        }
    }
}
