/*
 * Applies a page of theme search results to SquareSearchChildActivity's allThemeItems, and gives
 * the response's cdn string to allThemeAdapter as its base URL when the list changes. A start of 0
 * means replace rather than append. A nonzero end becomes sourceFlag, which
 * SquareSearchChildLoadMoreListener passes to the next searchAllThemes call. Every callback hides
 * the list footer.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareSearchChildCdnCallback implements BaseRequestTask.RequestCallback {
    final SquareSearchChildActivity activity;
    final boolean refresh;

    SquareSearchChildCdnCallback(SquareSearchChildActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();
        String cdn = (String) result.get("cdn");
        ArrayList list = (ArrayList) result.get("list");

        boolean changed = false;
        // list must be non-null here. An empty page with start above 0 leaves the entries, the
        // base URL and the adapter as they were.
        if (!list.isEmpty()) {
            if (start == 0) {
                activity.allThemeItems.clear();
            }
            activity.allThemeItems.addAll(list);
            changed = true;
        } else {
            if (refresh) {
            }
            if (start == 0) {
                activity.allThemeItems.clear();
                changed = true;
            }
        }

        if (changed) {
            activity.allThemeAdapter.setBaseUrl(cdn);
            activity.allThemeAdapter.notifyDataSetChanged();
        }
        activity.allThemeList.hideFooterView();

        // An end of 0 keeps the previous sourceFlag, so a further load-more asks for that same
        // position again.
        if (end != 0) {
            activity.sourceFlag = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        activity.allThemeList.hideFooterView();
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        activity.allThemeList.hideFooterView();
    }

    @Override
    public void onFinish() {
        activity.allThemeList.hideFooterView();
    }
}
