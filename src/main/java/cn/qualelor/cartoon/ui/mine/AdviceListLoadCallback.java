/*
 * Applies a page of advice records to the advice list screen and then stops the pull-to-refresh
 * indicator. isClear marks a first-page reload: it empties adviceList and completes the pull-down;
 * otherwise the pull-up is completed. An empty page that is not a reload switches off further
 * loading. The empty view is updated after every load and every refresh.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.ReadHistory;
import cn.qualelor.cartoon.request.CommentListTask2;

import java.util.List;

class AdviceListLoadCallback implements CommentListTask2.CommentListCallback{
    final AdviceListActivity activity;
    final boolean refreshing;

    AdviceListLoadCallback(AdviceListActivity mThis, boolean refreshing) {
        this.activity = mThis;
        this.refreshing = refreshing;
    }

    @Override
    public void onCommentsLoaded(int position, int page, int nextStart, int count, List<ReadHistory> list, boolean isClear) {
        boolean notifychange = false;
        if (isClear) {
            this.activity.adviceList.clear();
            notifychange = true;
        }
        if (!list.isEmpty()) {
            this.activity.adviceList.addAll(list);
            notifychange = true;
        } else if (!isClear) {
            this.activity.refreshList.setHasMoreData(false);
        }
        if (isClear) {
            this.activity.refreshList.onPullDownRefreshComplete();
        } else {
            this.activity.refreshList.onPullUpRefreshComplete();
        }
        if (notifychange)
            activity.adapter.notifyDataSetChanged();
        // page moves to nextStart only when rows arrived, so after an empty result the next
        // pull-up asks for the same offset again.
        if(!list.isEmpty())
            activity.page = nextStart;
        activity.updateEmptyState();
    }

    @Override
    public void onStart() {
        // onStart has no isClear value, so it picks which indicator to stop from the refreshing
        // flag given when the callback was built.
        if (this.refreshing) {
            activity.refreshList.onPullDownRefreshComplete();
        } else {
            activity.refreshList.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onRefresh(boolean isClear) {
        if (isClear) {
            activity.refreshList.onPullDownRefreshComplete();
        } else {
            activity.refreshList.onPullUpRefreshComplete();
        }
        activity.updateEmptyState();
    }
}
