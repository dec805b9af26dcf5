/*
 * Applies theme search results to SquareSearchMainActivity's themeResults, shown on
 * pageHolders[1]. A start of 0 replaces the rows, and the response's cdn becomes the adapter's
 * base URL whenever the list changes. Once any results exist, the theme recommendation header is
 * removed and hasThemeHeader is cleared. A nonzero end is stored in unusedCountD. Every callback
 * hides the footer of that page's list.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchMainCdnCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchMainActivity activity;
    final boolean refresh;

    SquareSearchMainCdnCallback(SquareSearchMainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();
        String cdn = (String) result.get("cdn");
        ArrayList items = (ArrayList) result.get("list");

        boolean changed = false;
        // items must be non-null. An empty later page leaves the results and the base URL as they
        // were.
        if (!items.isEmpty()) {
            if (start == 0) {
                activity.themeResults.clear();
            }
            activity.themeResults.addAll(items);
            changed = true;
        } else {
            if (refresh) {
            }
            if (start == 0) {
                activity.themeResults.clear();
                changed = true;
            }
        }

        if (changed) {
            activity.themeResultAdapter.setBaseUrl(cdn);
            activity.themeResultAdapter.notifyDataSetChanged();
        }

        // This runs after every success that leaves rows, so removeHeaderView can be called again
        // after the header is already gone.
        if (activity.themeResults.size() > 0) {
            activity.pageHolders[1].refreshList.removeHeaderView(activity.themeRecommendView);
            activity.hasThemeHeader = false;
        }
        activity.pageHolders[1].refreshList.hideFooterView();

        if (end != 0) {
            activity.unusedCountD = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        activity.pageHolders[1].refreshList.hideFooterView();
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        activity.pageHolders[1].refreshList.hideFooterView();
    }

    @Override
    public void onFinish() {
        activity.pageHolders[1].refreshList.hideFooterView();
    }
}
