/*
 * Pull-to-refresh handler that resets pageStart to the list type's first-page value, 0 for types 0
 * and 1 and 1 otherwise, then reloads in refresh mode.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v4.widget.SwipeRefreshLayout;

class FastUpdataRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FastUpdataActivity activity;

    FastUpdataRefreshListener(FastUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        switch (activity.listType) {
            case 0:
                activity.pageStart = 0;
                break;
            case 1:
                activity.pageStart = 0;
                break;
            default:
                activity.pageStart = 1;
                break;
        }
        activity.loadData(true);
    }
}
