/*
 * Receives a page of circle posts as a string, parses it with CircleDetailPostInfo.parse and
 * merges the posts into ZpCircleRetrieveActivity. Page 0 stops the refresh spinner and replaces
 * the list, and later pages append to it. The response's end value is stored as pageIndex for the
 * next load-more. An end of 0 switches load-more off and leaves pageIndex unchanged.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ZpCircleRetrieveCallback extends StringCallback {

    final ZpCircleRetrieveActivity activity;

    final int page;

    ZpCircleRetrieveCallback(ZpCircleRetrieveActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure both the refresh and load-more indicators are turned off, so the UI does not
        // stay busy.
        NetworkUtils.checkNetwork(activity);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        if (activity.recyclerView != null) {
            activity.recyclerView.setLoadMoreFreshing(false);
        }
    }

    public void handleResponse(String response, int id) {
        Map<String, Object> postMap = CircleDetailPostInfo.parse(response);
        // A null map skips every update, including stopping the refresh spinner.
        if (postMap != null) {
            int end = 0;
            ArrayList<CircleDetailPostInfo> cardList = null;
            // Missing keys leave end at 0 and cardList null, which below counts as the last page.
            if (postMap.containsKey("end")) {
                end = (Integer) postMap.get("end");
            }
            if (postMap.containsKey("list")) {
                cardList = (ArrayList<CircleDetailPostInfo>) postMap.get("list");
            }
            if (page == 0) {
                if (activity.refreshLayout != null) {
                    activity.refreshLayout.setRefreshing(false);
                }
            }
            if (cardList != null && cardList.size() != 0) {
                // Clearing happens only when the new page is non-empty, so an empty refresh keeps
                // the old posts.
                if (page == 0 && activity.postList != null) {
                    activity.postList.clear();
                }
                if (activity.postList != null) {
                    activity.postList.addAll(cardList);
                }
            } else if (activity.postList != null && activity.postList.size() != 0) {
            }
            if (activity.postAdapter != null) {
                activity.postAdapter.notifyDataSetChanged();
            }
            if (activity.recyclerView != null) {
                // With end 0 the method returns before pageIndex is written, so the next load-more
                // still uses the old index.
                if (end == 0) {
                    activity.recyclerView.setLoadMoreFreshing(false);
                    return;
                }
                activity.recyclerView.setOnLoadFinish(true);
            }
            activity.pageIndex = end;
        }
    }
}
