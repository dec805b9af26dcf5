/*
 * Connects the comment list's loading events to the activity: pull-to-refresh does nothing here,
 * and load-more requests comments starting at the activity's current pageIndex.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CardCommentRefreshListener implements XRecyclerView.LoadingListener {
	final CardCommentDetailActivity activity;

	CardCommentRefreshListener(CardCommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
        activity.loadComments(activity.pageIndex, 1, false);
	}
}
