/*
 * When the list scrolls to its end, this shows the adapter's loading footer and requests the page
 * at nextCursor, but only while the fragment's loading flag is true.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class CircleDetailLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
	final CircleDetailFragment fragment;

	CircleDetailLoadMoreListener(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.adapter.setLoading(true);
		if(fragment.loading) {
			fragment.loadPosts(fragment.nextCursor, false);
		}
	}
}
