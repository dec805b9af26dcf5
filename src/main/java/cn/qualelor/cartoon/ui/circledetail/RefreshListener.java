/*
 * On a swipe refresh, reloads the circle detail for the fragment's circle id and user id.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.support.v4.widget.SwipeRefreshLayout;


class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CircleDetailFragment fragment;

    RefreshListener(CircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.detailPresenter.loadCircleDetail(fragment.circleId, fragment.appContext.getUserId(), false);
        // Gets the tab fragment for the current tab from the pager adapter, sets its list type and
        // reloads its posts from 0.
        cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment listFragment = fragment.pagerAdapter.createTabFragment(fragment.currentTab);
        listFragment.setListType(fragment.currentTab);
        listFragment.loadPosts(0, false);
        // The refresh stat is reported only when a stat logger exists.
        if (fragment.statLogger != null) {
            fragment.reportRefreshStat();
        }
    }
}
