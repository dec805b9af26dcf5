/*
 * Parses a page of square search results from a string response and merges it into the result list
 * and adapter of SquareSearchResultActivity. A pageType of 0 replaces the current results and any
 * other value appends to them. The response's end value becomes the activity's page, which the
 * load-more listener passes back to loadResults.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SquareSearchResultCallback extends StringCallback {

    final SquareSearchResultActivity activity;

    final int pageType;

    SquareSearchResultCallback(SquareSearchResultActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request only triggers the network check; results and page stay as they were.
        NetworkUtils.checkNetwork(activity);
    }

    public void handleResponse(String response, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        int code = JsonUtils.getJsonInt(response, "code");
        // Any non-zero code shows the not-found toast and leaves results, adapter and page
        // untouched.
        if (code != 0) {
            AppUtils.showToast(activity.mThis, "搜索内容不存在");
        } else {
            SquareSearchResultBean squareSearchResultBean = jsonUtils.parseSquareSearchData(response);
            ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> list = squareSearchResultBean.getData();
            int end = squareSearchResultBean.getEnd();
            if (list != null && list.size() > 0) {
                if (pageType == 0) {
                    activity.results.clear();
                }
                activity.results.addAll(list);
            } else {
                // An empty page warns only when nothing is shown yet, so running out during
                // load-more stays silent.
                if (activity.results == null || activity.results.size() == 0) {
                    AppUtils.showToast(activity.mThis, "搜索内容不存在");
                }
            }
            activity.adapter.setHeadUrlPrefix(squareSearchResultBean.getCdn());
            activity.adapter.notifyDataSetChanged();
            // page moves on when this page had items, or when it was empty but end is non-zero;
            // e.g. an empty list with end 0 keeps the old page.
            if ((list != null) && ((list.size() != 0) || (end != 0))) {
                activity.page = end;
            }
        }
    }
}
