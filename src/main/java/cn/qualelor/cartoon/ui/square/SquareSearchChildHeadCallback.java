/*
 * Applies a page of work search results to SquareSearchChildActivity's workItems. When the list
 * changes, it passes the response's head string to searchWorkAdapter as the header URL. A start of
 * 0 replaces the existing rows. A nonzero end is stored in pageIndex, which
 * SquareSearchChildReloadListener passes to searchDsWorks. Every callback hides the footer of
 * workList.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchChildHeadCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchChildActivity activity;
    final boolean refresh;

    SquareSearchChildHeadCallback(SquareSearchChildActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        ArrayList items = (ArrayList) result.get("list");
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();
        String title = (String) result.get("head");

        boolean changed = false;
        // items must be non-null. An empty page with start 0 clears workItems, while an empty
        // later page changes nothing.
        if (!items.isEmpty()) {
            if (start == 0) {
                activity.workItems.clear();
            }
            activity.workItems.addAll(items);
            changed = true;
        } else {
            if (refresh) {
            }
            if (start == 0) {
                activity.workItems.clear();
                changed = true;
            }
        }

        if (changed) {
            activity.searchWorkAdapter.setHeaderUrl(title);
            activity.searchWorkAdapter.notifyDataSetChanged();
        }
        activity.workList.hideFooterView();
        // For example, end 30 makes the next reload request page index 30; end 0 keeps the old
        // index.
        if (end != 0) {
            activity.pageIndex = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        activity.workList.hideFooterView();
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        activity.workList.hideFooterView();
    }

    @Override
    public void onFinish() {
        activity.workList.hideFooterView();
    }
}
