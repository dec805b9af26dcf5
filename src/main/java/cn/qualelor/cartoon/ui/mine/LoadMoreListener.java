/*
 * Handles load-more requests on the works list by fetching the next page from the cursor stored by
 * the last response.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

/**
 * 帖子列表加载更多监听器
 */
class LoadMoreListener implements
ARecyclerView.OnLoadMoreListener {
	final MyNewSquareWorksActivity activity;

	LoadMoreListener(MyNewSquareWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// For the user's own works no paging is done; the load-more indicator is simply stopped.
		if (activity.isSelfWorks()) {
			activity.recyclerView.setLoadMoreFreshing(false);
			return;
		}
		activity.adapter.setLoading(true);
		// userFlag holds the end value from the previous response, which becomes this request's
		// start.
		activity.startIndex = activity.userFlag;
		activity.requestWorks(activity.appContext.getUserId(), true);
	}
}
