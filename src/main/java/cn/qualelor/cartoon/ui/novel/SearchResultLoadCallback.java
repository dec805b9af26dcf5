/*
 * Applies a page of search results to NovelSearchResultActivity. It may clear the shown list, then
 * records pageEnd as both page index and start offset and appends the page. It then refreshes the
 * adapter and empty state and clears requestPending, which onSuccess and onCancel also clear.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCategroyObj;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.List;

class SearchResultLoadCallback implements DataRequest.ResultListener {
    final NovelSearchResultActivity activity;

    SearchResultLoadCallback(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        this.activity.requestPending = false;
    }

    @Override
    public void onData(Object result, String requestUrl, int currentPosition, int totalPosition, int mPageID) {
        List<NovelDetailInfo> list = ((NovelBookCategroyObj) result).getData();
        int pageStart = ((NovelBookCategroyObj) result).getStart();
        int pageEnd = ((NovelBookCategroyObj) result).getEnd();
        // A page at offset 0 replaces the list only when appendResults is true. Otherwise its rows
        // are added after the current ones.
        if (pageStart == 0 && this.activity.appendResults) {
            this.activity.novelList.clear();
        }
        // For example, a page ending at 40 stores 40 in both the page index and the start offset.
        this.activity.setPageIndex(pageEnd);
        this.activity.setStartOffset(pageEnd);
        this.activity.novelList.addAll(list);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.updateEmptyState();
        this.activity.requestPending = false;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
        this.activity.requestPending = false;
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
