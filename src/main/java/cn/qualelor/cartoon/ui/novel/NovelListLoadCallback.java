/*
 * Feeds one page of category novels into NovelListFragment. onData may clear the list, appends the
 * page, saves end as pageStart for the next request, and refreshes the adapter and empty view.
 * onSuccess and onCancel reset the fragment's requested flag.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCategroyObj;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.List;

class NovelListLoadCallback implements DataRequest.ResultListener {
    final NovelListFragment fragment;

    NovelListLoadCallback(NovelListFragment novelListFragment) {
        this.fragment = novelListFragment;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        this.fragment.requested = false;
    }

    @Override
    public void onData(Object result, String requestUrl, int currentPosition, int totalPosition, int mPageID) {
        List<NovelDetailInfo> list = ((NovelBookCategroyObj) result).getData();
        int start = ((NovelBookCategroyObj) result).getStart();
        int end = ((NovelBookCategroyObj) result).getEnd();
        // Old entries are dropped only for a page that starts at 0 during a pull refresh. Outside
        // a refresh, a start-0 page is appended to what is already shown.
        if (start == 0 && this.fragment.refreshing) {
            this.fragment.novelList.clear();
        }
        // For example, a page covering 0 to 20 sets pageStart to 20.
        this.fragment.pageStart = end;
        this.fragment.novelList.addAll(list);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.updateEmptyView();
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
        this.fragment.requested = false;
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
