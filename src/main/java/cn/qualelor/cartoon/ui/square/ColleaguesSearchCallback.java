/*
 * Merges one page of search results into ColleaguesMaterialSearchActivity. It reads the start and
 * end markers and the list from the reply map. A start of 0 marks a fresh search that discards
 * earlier results, while a nonzero start appends. The end value then becomes the page marker for
 * the next request. Error and exception callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Request callback that fills the search results of ColleaguesMaterialSearchActivity.
 */
class ColleaguesSearchCallback implements BaseRequestTask.RequestCallback {
    final ColleaguesMaterialSearchActivity activity;
    final boolean loadMore;

    ColleaguesSearchCallback(ColleaguesMaterialSearchActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object object, Map<String, Object> params,
                         Map<String, File> files) {
        Map<String, Object> maps = (Map<String, Object>) object;
        int end = (Integer) maps.get("end");
        int start = (Integer) maps.get("start");
        ArrayList results = (ArrayList) maps.get("list");
        boolean dataChanged = false;
        if (!results.isEmpty()) {
            // The first page drops earlier results before the new ones are added. For example,
            // start 20 appends to the rows already shown.
            if (start == 0) {
                activity.results.clear();
            }
            activity.results.addAll(results);
            dataChanged = true;
        } else {
            if (loadMore) {
            }
            // An empty first page means nothing matched, so the list is emptied and the no-result
            // view is shown.
            if (start == 0) {
                activity.results.clear();
                activity.noResultView.setVisibility(View.VISIBLE);
                dataChanged = true;
            }
        }
        if (dataChanged) {
            activity.adapter.notifyDataSetChanged();
        }
        // The footer is hidden after every successful reply, whether or not the data changed.
        activity.listView.hideFooterView();
        // 更新分页页码
        if (end != 0) {
            // An end of 0 leaves currentPage as it was.
            activity.currentPage = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                        Map<String, File> files) {
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params,
                          Map<String, File> files) {
    }
}
