/*
 * Shows successHint once the recommend list has scrolled past the header view's height, and hides
 * it when the list is back within it; no hint appears while totalCount is 0.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final FavorFragment fragment;

	ScrollListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The offset is taken from the recommend list, not the view passed in. For example, a 300
		// px offset against a 200 px header shows the hint, while 150 px hides it.
		int scrollY = this.fragment.computeScrollY(this.fragment.recommendHolder.recommendList);
		if (scrollY > this.fragment.headerView.getHeight()) {
			if (this.fragment.totalCount == 0)
				return;
			if (this.fragment.successHint.getVisibility() == View.GONE) {
				this.fragment.successHint.setVisibility(View.VISIBLE);
			}
		} else {
			if (this.fragment.successHint.getVisibility() == View.VISIBLE) {
				this.fragment.successHint.setVisibility(View.GONE);
			}
		}
	}
}
