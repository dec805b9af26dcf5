/*
 * Drives paging for ZpReportListFragment: onScrolled records the last visible position and whether
 * the last scroll moved down, and onScrollStateChanged uses both values once scrolling stops.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.adapter.ReportAdapter;

class ReportScrollListener extends RecyclerView.OnScrollListener {
	final ZpReportListFragment fragment;

	ReportScrollListener(ZpReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// load the next page once the last item is reached while scrolling down
		if (fragment.loadEnabled
				&& newState == RecyclerView.SCROLL_STATE_IDLE
				&& fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount()
				&& fragment.hasMore) {
			// Cleared so that later idle events cannot request the same page again; onList sets it
			// back to true when the page arrives.
			fragment.loadEnabled = false;
			fragment.adapter.setLoadState(ReportAdapter.STATE_LOADING);
			fragment.presenter.loadReplies(fragment.getActivity(), 22);
		}
	}

	@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
		// A dy of 0 or less counts as not moving down, which blocks paging.
		if(dy>0)
			fragment.hasMore = true;
		else
			fragment.hasMore = false;
	}
}
