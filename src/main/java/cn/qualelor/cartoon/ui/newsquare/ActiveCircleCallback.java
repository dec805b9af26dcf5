/*
 * Handles the reply to the active-circle request sent by CircleFeedFragment.loadActiveCircles. On
 * success it stops the pull-to-refresh spinner, stores the whole reply as JSON under cache key 9,
 * and, when the list is non-empty, gives the circles and their CDN base to the fragment's strip
 * adapter. On error it only stops the spinner.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.ActiveCircleInfo;
import cn.qualelor.cartoon.bean.CircleRankBean;

import com.google.gson.Gson;

import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ActiveCircleCallback extends JsonCallback {
    final CircleFeedFragment fragment;

    ActiveCircleCallback(CircleFeedFragment fragment, Context context, Class type) {
        super(context, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((ActiveCircleInfo) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.stopRefreshing();
    }

    public void handleResponse(ActiveCircleInfo response, int id) {
        super.onResponse(response, id);
        fragment.stopRefreshing();
        if (response != null) {
            Gson gson = new Gson();
            String result = gson.toJson(response);
            // Key 9 is stored with owner 9 rather than the user id (see saveCache), so the offline
            // path in loadActiveCircles reads it back with getCache(9, 9).
            fragment.saveCache(9, result);
            String cdn = response.getCdn();
            ArrayList<CircleRankBean> mDatas = response.getData();
            // A null or empty list leaves the circles the adapter already shows.
            if (mDatas != null && mDatas.size() != 0) {
                fragment.activeCircleAdapter.setCircles(mDatas, cdn);
                fragment.activeCircleAdapter.notifyDataSetChanged();
            }
        }
    }

}
