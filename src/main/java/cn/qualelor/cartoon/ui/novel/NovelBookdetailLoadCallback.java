/*
 * Applies one page of book-detail search results to NovelSearchResultActivity. onData clears the
 * list when the page starts at offset 0, appends the page and stores end as both page index and
 * start offset. It then refreshes the adapter and clears requestPending. onSuccess and onCancel
 * also clear requestPending, so another page can be requested.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookdetail;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.List;

class NovelBookdetailLoadCallback implements DataRequest.ResultListener {
    final NovelSearchResultActivity activity;

    NovelBookdetailLoadCallback(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        this.activity.requestPending = false;
        this.activity.updateEmptyState();
    }

    @Override
    public void onData(Object result, String requestUrl, int currentPosition, int totalPosition, int mPageID) {
        List<NovelDetailInfo> list = ((NovelBookdetail) result).getData();
        int start = ((NovelBookdetail) result).getStart();
        int end = ((NovelBookdetail) result).getEnd();
        // A start of 0 marks a first page, so earlier results are dropped. An empty first page
        // also updates the empty state at once.
        if (start == 0) {
            this.activity.novelList.clear();
            if (list == null || list.size() == 0) {
                this.activity.updateEmptyState();
            }
        }
        // Any empty page shows a toast, yet end is still stored. For example, start 20 and end 20
        // leave the offset at 20.
        if (list == null || list.size() == 0) {
            AppUtils.showToast(this.activity, "没有更多了");
        }
        if (list != null) {
            this.activity.novelList.addAll(list);
        }
        this.activity.setPageIndex(end);
        this.activity.setStartOffset(end);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.requestPending = false;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
        this.activity.requestPending = false;
        // In this callback the loading dialog is dismissed only on cancel, and only if it exists
        // and is showing.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
