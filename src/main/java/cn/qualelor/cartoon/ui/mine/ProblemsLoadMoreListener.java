/*
 * Load-more handler for the common-problems list that asks the problems presenter for another
 * page, passing false; this listener makes no end-of-list check of its own.
 */
package cn.qualelor.cartoon.ui.mine;

import com.gallezo.ARecyclerView;

/**
 * 常见问题列表的上拉加载更多监听器。
 */
class ProblemsLoadMoreListener implements ARecyclerView.OnLoadMoreListener {
    final ZpCommonProblemsActivity activity;

    ProblemsLoadMoreListener(ZpCommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        activity.problemsPresenter.loadPage(false);

    }
}
