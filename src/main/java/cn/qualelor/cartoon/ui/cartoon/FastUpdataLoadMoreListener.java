/*
 * Decides whether a load more may send a request. pageStart holds the next offset from the last
 * response. List types 0 and 1 treat 0 as having no more data, and other types treat 1 that way;
 * these are the same values FastUpdataRefreshListener resets to.
 */
package cn.qualelor.cartoon.ui.cartoon;

import com.gallezo.ARecyclerView;

class FastUpdataLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    private final FastUpdataActivity activity;

    FastUpdataLoadMoreListener(FastUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        switch (activity.listType) {
            case 0:
                if (activity.pageStart != 0) {
                    activity.loadData(false);
                } else {
                    // With no further page, the footer is marked finished instead of a request
                    // being sent.
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
            case 1:
                if (activity.pageStart != 0) {
                    activity.loadData(false);
                } else {
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
            default:
                // Example: after a refresh of type 2 sets pageStart to 1, a load more before the
                // response arrives is refused.
                if (activity.pageStart != 1) {
                    activity.loadData(false);
                } else {
                    activity.recyclerView.setOnLoadFinish(true);
                }
                break;
        }
    }
}
