/*
 * Keeps the country list's letter bar pinned at the top. It pushes the bar up as the next group's
 * row arrives and updates its letter when the first visible row changes.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AbsListView;

/**
 * 模拟悬浮在当前列表的内容顶部
 */
class StickyHeaderScrollListener implements AbsListView.OnScrollListener {
	final CountryListFragment fragment;

	StickyHeaderScrollListener(CountryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 每次滚动状态变化时重新获取悬浮条高度
		fragment.headerHeight = fragment.suspensionBar.getHeight();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View headerView = fragment.listView.getChildAt(1);
		if (fragment.countryAdapter.getItemViewType(fragment.currentPosition + 1) == 0 &&
				headerView != null) {
			if (headerView.getTop() <= fragment.headerHeight) {
				// Example: headerHeight 40 and the second child's top at 25 give a delta of -15,
				// sliding the bar 15 pixels up; a top below 40 pixels down resets it to 0.
				int delta = -(fragment.headerHeight - headerView.getTop());
				fragment.suspensionBar.setY(delta);
			} else {
				fragment.suspensionBar.setY(0);
			}
		}
		// A new first visible row resets the bar and shows that row's letter through
		// updateCatalogLetter.
		if (fragment.currentPosition != fragment.listView.getFirstVisiblePosition()) {
			fragment.currentPosition = fragment.listView.getFirstVisiblePosition();
			fragment.suspensionBar.setY(0);
			fragment.updateCatalogLetter();
		}
	}
}
