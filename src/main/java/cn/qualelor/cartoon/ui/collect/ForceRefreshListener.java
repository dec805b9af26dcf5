/*
 * Pull-to-refresh handler that reloads the first favourites page with the true flag, without
 * checking the network.
 */
package cn.qualelor.cartoon.ui.collect;

import android.support.v4.widget.SwipeRefreshLayout;

class ForceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FavorFragment fragment;

	ForceRefreshListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.loadFavors(0, true);
	}
}
