/*
 * Handles one page of the all-themes list: appends the returned themes to the activity, gives the
 * adapter the returned base URL, redraws, closes the pull-up indicator and records where the next
 * page starts. The error and exception paths only close the indicator, so the list stays as it
 * was.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class AllThemeLoadCallback implements BaseRequestTask.RequestCallback {
    final SquareAllThemeActivity activity;
    final boolean refresh;

    AllThemeLoadCallback(SquareAllThemeActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        Map<String, Object> list = (Map) data;
        // The response map must hold Integer values under "end" and "start"; a missing key throws
        // on unboxing.
        int end = ((Integer) list.get("end")).intValue();
        int start = ((Integer) list.get("start")).intValue();
        String cdn = (String) list.get("");
        ArrayList themes = (ArrayList) list.get("list");
        if (!themes.isEmpty()) {
            activity.themes.addAll(themes);
        } else if (refresh) {
        }
        // The base URL is set even when no themes arrived.
        activity.themeAdapter.setBaseUrl(cdn);
        activity.themeAdapter.notifyDataSetChanged();
        activity.listView.onPullUpRefreshComplete();
        // An end of 0 keeps the old pageIndex; for example, an end of 40 sets pageIndex to 40.
        if (end != 0) {
            activity.pageIndex = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
        activity.listView.onPullUpRefreshComplete();
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
        activity.listView.onPullUpRefreshComplete();
    }

    @Override
    public void onFinish() {
    }
}
