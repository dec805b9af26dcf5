/*
 * Load-more handler for the joined-circle list. When currentPage is nonzero it asks the presenter
 * to load circles for targetId, passing 22. When currentPage is 0 it only stops the list's loading
 * indicator.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

/**
 * 已加入圈子列表的上拉加载更多监听器；currentPage 为 0 时结束加载状态。
 */
class JoinedCircleLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final ZpJoinedCircleActivity activity;

    JoinedCircleLoadMoreListener(ZpJoinedCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        if (activity.currentPage != 0) {
            activity.circlePresenter.loadJoinedCircles(activity.targetId, 22);
        } else {
            activity.recyclerView.setLoadMoreFreshing(false);
        }

    }
}
