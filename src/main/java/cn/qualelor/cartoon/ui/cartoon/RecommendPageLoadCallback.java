/*
 * Applies a page of recommend-more results to the activity's adapter, replacing the items on page
 * 0 and appending on later pages. onFinish does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.RecommendMoreDetialBean;
import cn.qualelor.cartoon.request.RecommendMoreRequest.RecommendMoreCallback;

import java.util.List;

class RecommendPageLoadCallback implements RecommendMoreCallback {
    final RecommendMoreActivity activity;

    RecommendPageLoadCallback(RecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<RecommendMoreDetialBean> res, int totalPage, int page, int pageSize, int totalCount) {
        // A null or empty page 0 keeps the old items rather than clearing them. Page 4 with 5
        // items appends 5 and sets itemCount to 4.
        if (page == 0) {
            if (res != null && res.size() != 0) {
                activity.recommendAdapter.setItems(res);
            }
        } else if (res != null) {
            activity.recommendAdapter.addItems(res);
        }
        activity.itemCount = page;
        // Only page 0 turns off the load-more indicator.
        if (page == 0) {
            activity.bookRecyclerView.setLoadMoreFreshing(false);
        }
    }

    @Override
    public void onFinish() {
    }
}
