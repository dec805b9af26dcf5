/*
 * Receives the parsed hot-search word list, replaces the activity's hotSearches with it and asks
 * the activity to redraw the hot keys. The success and cancel callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelHotSearch;

import java.util.List;

class HotSearchLoadCallback implements DataRequest.ResultListener {
    final NovelSearchContentActivity activity;

    HotSearchLoadCallback(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
    }

    @Override
    public void onData(Object result, String requestUrl, int currentPosition, int totalPosition, int mPageID) {
        // result arrives as a plain Object and must be a List. Clearing first means each response
        // fully replaces the earlier hot words rather than adding to them.
        List<NovelHotSearch> hotWordResult = (List) result;
        this.activity.hotSearches.clear();
        this.activity.hotSearches.addAll(hotWordResult);
        this.activity.renderHotKeys();
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }
}
