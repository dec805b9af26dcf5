/*
 * Applies one page of newest works from SquareNewestTask to SquareNewestFragment. The result map
 * carries start, end and list; a start of 0 marks a first page, so existing rows are cleared
 * before adding. All four callbacks stop both the refresh and load-more indicators.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareNewestLoadCallback implements BaseRequestTask.RequestCallback {
    final SquareNewestFragment fragment;
    /**
     * Receives loadPage's append argument, which is true for load-more.
     */
    final boolean refresh;

    SquareNewestLoadCallback(SquareNewestFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object stored, Map<String, Object> request, Map<String, File> files) {
        Map result = (Map) stored;
        // Both keys must be present, because a missing one throws NullPointerException when
        // unboxed.
        int start = ((Integer) result.get("start")).intValue();
        int end = ((Integer) result.get("end")).intValue();
        @SuppressWarnings("unchecked")
        ArrayList<SquareNewstInfo> items = (ArrayList<SquareNewstInfo>) result.get("list");

        boolean changed = false;
        if (items != null) {
            // For example, a refresh returning start 0 with 20 rows replaces the list, while a
            // load-more returning start 20 appends its rows.
            if (start == 0) {
                fragment.items.clear();
            }
            fragment.items.addAll(items);
            changed = true;
        } else {
            if (!refresh && fragment.items != null && fragment.items.size() != 0) {
            }
            // A null list with start 0 empties the fragment, for example after a refresh with no
            // results.
            if (start == 0) {
                fragment.items.clear();
                changed = true;
            }
        }

        if (changed) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();

        // If end is 0, nextCursor keeps its old value, so the next load-more repeats that cursor.
        // If end is 40, the next onLoadMore requests 40.
        if (end == 0) {
            if (fragment.items != null && fragment.items.size() != 0) {
            }
        } else {
            fragment.nextCursor = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> request, Map<String, File> files) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onException(ApiException error, Map<String, Object> request, Map<String, File> files) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onFinish() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
