package cn.qualelor.cartoon.ui.rank;

import android.widget.ListView;

class RednecksPullListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final RednecksRankActivity activity;

    RednecksPullListener(RednecksRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> pullToRefreshView) {

    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> pullToRefreshView) {
        // Only pulling up loads data, using totalCount as the offset; pulling down does nothing.
        activity.loadData(activity.currentPage);
    }
}
