/*
 * Parses a ranking response for PopularityRankingActivity and merges it into its adapter. The
 * refresh flag chosen when the request was made decides which indicator is stopped, and together
 * with the activity's startId it decides whether items are set or appended. startId is the shared
 * paging cursor: "0" means the first page, and after each parsed result it takes the response's
 * end value for the next request.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonRankingBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PopularityRankingResponseCallback extends StringCallback {

    final PopularityRankingActivity activity;
    final boolean refresh;

    PopularityRankingResponseCallback(PopularityRankingActivity activity,
                                      boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(String s, int i) {
        handleResponse(s, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Only the indicator for this request kind is stopped: the swipe spinner for a refresh,
        // the list footer for load-more.
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
    }

    public void handleResponse(String s, int i) {
        // Indicators stop before parsing, so they clear even when the body is null or cannot be
        // parsed.
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
        if (s != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s,
                    CartoonRankingBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {//刷新成功
                    CartoonRankingBean rankingBean = (CartoonRankingBean) baseBean.getData();
                    if (rankingBean != null) {
                        // A refresh at cursor "0" replaces all items; an empty first page leaves
                        // the adapter as it is and lets updateNoData decide what to show.
                        if (refresh && activity.startId.equals("0")) {//下拉刷新成功
                            if (rankingBean.getData() != null && rankingBean.getData().size() > 0) {//数据不为空
                                activity.adapter.setItems(rankingBean.getData());
                            }
                        } else if (!activity.startId.equals("0")) {//上拉加载更多
                            if (rankingBean.getData() != null && rankingBean.getData().size() > 0) {
                                activity.adapter.appendItems(rankingBean.getData());
                            } else {//无数据
                                AppUtils.showToast(activity, "没有更多数据", Toast.LENGTH_SHORT);
                            }
                        } else {//无数据
                            AppUtils.showToast(activity, "没有更多数据", Toast.LENGTH_SHORT);
                        }

                        // Set even when the page was empty, so the cursor always follows the
                        // server's end value.
                        activity.startId = String.valueOf(rankingBean.getEnd());
                    }
                }

            }

        }
        activity.updateNoData();

    }

}
