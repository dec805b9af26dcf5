/*
 * Forwards the list's scroll-direction callback to the activity, passing its showHeader value
 * unchanged to animateHeader.
 */
package cn.qualelor.cartoon.tiaoman;

import com.lee.pullrefresh.ui.PullToRefreshListView;

/** 列表状态变化时处理标题栏动画 */
class RefreshStateListener implements PullToRefreshListView.ShowHiddenBottomBarListener {

    RefreshStateListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onScrollDirection(Boolean showHeader) {
        activity.animateHeader(showHeader);
    }
}
