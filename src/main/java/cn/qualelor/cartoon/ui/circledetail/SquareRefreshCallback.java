package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.ui.newsquare.SquareTabFragment;

class SquareRefreshCallback implements SquareTabFragment.LoaderCallback {

    final CircleDetailFragment.TabPagerAdapter tabAdapter;

    SquareRefreshCallback(CircleDetailFragment.TabPagerAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    @Override
    public void onLoadSuccess() {
        // Success and failure both stop the refresh spinner.
        tabAdapter.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailure() {
        tabAdapter.fragment.refreshLayout.setRefreshing(false);
    }
}
