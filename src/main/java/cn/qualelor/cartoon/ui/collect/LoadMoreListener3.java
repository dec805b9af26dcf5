/*
 * At the end of the list, asks the fragment to load its current page, which PageLoadCallback
 * advances after each non-empty page.
 */
package cn.qualelor.cartoon.ui.collect;

import com.gallezo.ARecyclerView;

class LoadMoreListener3 implements ARecyclerView.OnLoadMoreListener {

	final CardHistoryFragment fragment;
	
	LoadMoreListener3(CardHistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadMore() {
		fragment.loadPage(fragment.page);
	}
}
