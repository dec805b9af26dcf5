/*
 * Fills SquareSearchChildActivity's themeList from a page of theme works and feeds paging back
 * through requestPage. Unlike the other search callbacks, it clears on start 0 and notifies the
 * adapter on every success, even when the page brings no rows. It resets the recycler view's
 * loading state on success, error and exception. onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchChildListCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchChildActivity activity;
    final boolean refresh;

    SquareSearchChildListCallback(SquareSearchChildActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        ArrayList items = (ArrayList) result.get("list");
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();
        String cdn = (String) result.get("title");

        // A null or empty list with start 0 still empties themeList. A null list is tolerated here
        // because of the check below.
        if (start == 0) {
            activity.themeList.clear();
        }
        if (items != null && items.size() != 0) {
            activity.themeList.addAll(items);
        }
        // The value passed to setFrom is the response's "title" entry.
        activity.themeAdapter.setFrom(cdn);
        activity.themeAdapter.notifyDataSetChanged();
        // When refresh is true the recycler view gets finishLoadMore(), otherwise refreshComplete();
        // failure and error pick the same way, but cancel resets neither.
        if (refresh) {
            activity.themeRecyclerView.finishLoadMore();
        } else {
            activity.themeRecyclerView.refreshComplete();
        }

        // SquareSearchChildRefreshListener reads requestPage for its next onLoadMore; an end of 0
        // leaves it unchanged.
        if (end != 0) {
            activity.requestPage = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        if (refresh) {
            activity.themeRecyclerView.finishLoadMore();
        } else {
            activity.themeRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        if (refresh) {
            activity.themeRecyclerView.finishLoadMore();
        } else {
            activity.themeRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onFinish() {
    }
}
