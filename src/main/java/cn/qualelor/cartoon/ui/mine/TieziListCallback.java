/*
 * JsonCallback that loads a page of posts into PopularityTouchActivity. The response arrives as a
 * TieziListBean. handleTieziList passes it to the base onResponse, stores the returned end offset
 * as loadedCount and sets the recycler view's load state from it. It then appends any non-empty
 * post list to the adapter. On error the base handler runs and loading is marked finished.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TieziListBean;

import java.util.ArrayList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class TieziListCallback extends JsonCallback {

    final PopularityTouchActivity activity;

    TieziListCallback(PopularityTouchActivity activity, Context context,
                      Class responseType) {
        super(context, responseType);
        this.activity = activity;

    }

    @Override
    public void onResponse(final Object response, final int id) {
        handleTieziList((TieziListBean)response, id);
    }

    @Override
    public void onError(final Call call, final Exception e, final int id) {
        super.onError(call, e, id);
        activity.recyclerView.setOnLoadFinish(true);
    }

    public void handleTieziList(TieziListBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            activity.loadedCount = response.getEnd();
            // An end of 0 turns off load-more refreshing; any other value marks the current load
            // as finished.
            if (activity.loadedCount == 0) {
                activity.recyclerView.setLoadMoreFreshing(false);
            } else {
                activity.recyclerView.setOnLoadFinish(true);
            }
            ArrayList<CircleDetailPostInfo> datas = response.getData();
            // Posts are added only when data is non-null and non-empty and the adapter exists.
            if (datas != null && datas.size() != 0 && activity.adapter != null) {
                int start = response.getStart();
                if (start == 0) {
                    activity.adapter.appendPosts(datas);
                } else {
                    activity.adapter.appendPosts(datas);
                }
            }
        }
    }

    @Override
    public void onAfter(final int id) {
        super.onAfter(id);
    }
}
