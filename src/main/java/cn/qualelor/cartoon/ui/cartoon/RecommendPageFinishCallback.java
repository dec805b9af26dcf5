/*
 * Applies a page of recommend-more results to the activity's adapter: page 0 replaces the items
 * and later pages append. Afterwards, the list's indicator or load-finish state is updated;
 * onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;
import cn.qualelor.cartoon.request.RecommendMoreRequest.RecommendMoreCallback;

import java.util.List;

class RecommendPageFinishCallback implements RecommendMoreCallback {
    final RecommendMoreActivity activity;

    RecommendPageFinishCallback(RecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RecommendMoreDetialBean> res, int totalPage, int page, int pageSize, int totalCount) {
        // A null or empty page 0 leaves the current items in place; itemCount is still set to the
        // page number.
        if (page == 0) {
            if (res != null && res.size() != 0) {
                activity.recommendAdapter.setItems(res);
            }
        } else if (res != null) {
            activity.recommendAdapter.addItems(res);
        }
        activity.itemCount = page;
        // Page 0 only turns off the refresh indicator; any later page, for example page 2, calls
        // setOnLoadFinish(true) on the list instead.
        if (page == 0) {
            activity.bookRecyclerView.setLoadMoreFreshing(false);
        } else {
            activity.bookRecyclerView.setOnLoadFinish(true);
        }
    }

    @Override
    public void onFinish() {
    }
}
