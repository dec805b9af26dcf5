/*
 * Applies one page of the full contribution ranking to ContributeRankActivity. The loadMore flag,
 * fixed at construction, decides whether items replace or extend the adapter and whether the
 * self-rank header may be removed. The returned end offset is stored in unusedCount, which
 * ContributeRankRefreshListener uses as the next start.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ContributeBean;
import cn.qualelor.cartoon.bean.ContributeItemBean;

import java.util.ArrayList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class ContributeRankListCallback extends JsonCallback<ContributeBean> {

    private final ContributeRankActivity activity;
    /**
     * True when this callback serves a following page, false for the first load.
     */
    private final boolean loadMore;

    ContributeRankListCallback(ContributeRankActivity activity, Context context, Class<ContributeBean> cls, boolean loadMore) {
        super(context, cls);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    /**
     * An end of 0 stops paging; that last page's items and self rank are still applied.
     */
    public void onRankPageLoaded(ContributeBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            activity.unusedCount = response.getEnd();
            if (activity.unusedCount == 0) {// 没有更多了
                activity.recyclerView.setLoadMoreFreshing(false);
            } else {
                activity.recyclerView.setOnLoadFinish(true);
            }
            ContributeItemBean bean = response.getSelf_rank();
            activity.unusedCount = response.getEnd();
            // A missing self rank, or one whose userid is 0, is treated as the user having no
            // rank, so rankText is shown in place of the header.
            if (bean == null || bean.getUserid() == 0) {
                activity.rankText.setVisibility(View.VISIBLE);
                // The header and cut line are removed only on a first load and only when a header
                // is present; a following page leaves them in place.
                if (activity.recyclerView.getHeaderCount() != 0
                        && !loadMore) {
                    activity.recyclerView
                            .removeHeaderView(activity.headerView);
                    activity.rankCutLine.setVisibility(View.GONE);
                }
            } else {
                activity.rankText.setVisibility(View.GONE);
                activity.recyclerView.addHeaderView(activity.headerView);
                activity.showItem(bean);
            }
            ArrayList<ContributeItemBean> items = response
                    .getAll_rank();
            // A null item list keeps the current items, though the adapter is still notified.
            if (items != null) {
                if (loadMore) {
                    activity.adapter.addItems(items);
                } else {
                    activity.adapter.setItems(items);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(ContributeBean response, int id) {
        onRankPageLoaded(response, id);
    }
}
