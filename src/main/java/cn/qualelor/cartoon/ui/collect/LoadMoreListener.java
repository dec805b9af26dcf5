/*
 * Load-more listener for the favourites list; its onLoadingMore does nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.RefreshListView;

class LoadMoreListener implements RefreshListView.OnRefreshListener {
	final FavorFragment fragment;

	LoadMoreListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingMore() {
	}
}
