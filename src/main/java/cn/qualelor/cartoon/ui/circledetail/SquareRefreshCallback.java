/*
 * Loader callback for a tab list in the circle detail screen. Both at load start and on load
 * failure, it stops the swipe-refresh spinner of the fragment held by the tab adapter.
 */
package cn.qualelor.cartoon.ui.circledetail;


class SquareRefreshCallback implements cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment.LoaderCallback {

    final CircleDetailFragment.TabPagerAdapter tabAdapter;

    SquareRefreshCallback(CircleDetailFragment.TabPagerAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void onLoadStart() {
        tabAdapter.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        tabAdapter.fragment.refreshLayout.setRefreshing(false);
    }
}
