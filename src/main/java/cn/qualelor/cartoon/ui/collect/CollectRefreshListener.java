/*
 * Enables full sync first, then reloads the first favourites page when the network is up. Offline,
 * it only stops the refresh spinner so it does not keep spinning.
 */
package cn.qualelor.cartoon.ui.collect;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新收藏列表
 */
class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FavorFragment fragment;

	CollectRefreshListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		CollectManager2.allowFullSync = true;
		if (this.fragment.appContext.isNetworkConnected()) {
			this.fragment.loadFavors(0, false);
		} else {
			this.fragment.refreshLayout.setRefreshing(false);
		}
	}
}
