/*
 * Applies one page of rank results to the tab of the rank detail activity chosen by index, and
 * ends that tab's loading indicator. When refresh is set, the swipe spinner stops and the tab's
 * items are replaced; otherwise the list footer is hidden and the items are appended. Errors and
 * exceptions only stop the indicator, so items and the paging position stay as they were.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class RankDataCallback implements BaseRequestTask.RequestCallback {
    final NovelRankDetailActivity activity;
    final int index;
    final boolean refresh;

    RankDataCallback(NovelRankDetailActivity activity, int index, boolean refresh) {
        this.activity = activity;
        this.index = index;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object obj, Map<String, Object> params, Map<String, File> files) {
        // index must be a valid position in activity.pages; the holder is looked up when the
        // callback runs.
        NovelRankDetailActivity.RankPageHolder tab = activity.pages[index];

        if (refresh) {
            tab.refreshLayout.setRefreshing(false);
        } else {
            tab.listView.hideFooterView();
        }

        // The result must be a map holding a "list" ArrayList and an Integer "end", because end is
        // unboxed directly.
        Map<String, Object> resultMap = (Map<String, Object>) obj;
        ArrayList list = (ArrayList) resultMap.get("list");
        int end = (Integer) resultMap.get("end");

        boolean dataChanged = false;

        // A refresh clears the items even when the new page is empty, so an empty first page still
        // redraws as an empty list.
        if (refresh) {
            tab.items.clear();
            dataChanged = true;
        }

        if (list != null && list.size() > 0) {
            tab.items.addAll(list);
            dataChanged = true;
        }

        // The adapter is notified only when the items actually changed, i.e. after a refresh or
        // after a non-empty append.
        if (dataChanged) {
            tab.listAdapter.notifyDataSetChanged();
        }

        // tab.index is the start that RankLoadMoreListener passes on the next load-more, e.g. end
        // 40 makes the next page start at 40; an end of 0 keeps the previous position.
        if (end != 0) {
            tab.index = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
        stopLoading();
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
        stopLoading();
    }

    @Override
    public void onFinish() {
    }

    /**
     * Uses the same indicator logic as onSuccess and is shared by both failure callbacks.
     */
    private void stopLoading() {
        NovelRankDetailActivity.RankPageHolder tab = activity.pages[index];
        if (refresh) {
            tab.refreshLayout.setRefreshing(false);
        } else {
            tab.listView.hideFooterView();
        }
    }
}
