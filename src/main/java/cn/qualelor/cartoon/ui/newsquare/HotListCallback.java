/*
 * Applies one page of hot posts to HotSquareFragment. The response's end value becomes endCursor,
 * which HotLoadMoreListener uses as the next start. A page starting at 0 replaces the adapter's
 * items and is cached in slot 8 for offline use by loadHotWorks; later pages are appended. On
 * error it sets hotLoadFailed, stops the spinner and marks the load finished.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TieziListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class HotListCallback extends JsonCallback {

    final HotSquareFragment fragment;

    HotListCallback(HotSquareFragment fragment, Context ctx, Class<?> cls) {
        super(ctx, cls);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleHotList((TieziListBean) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        fragment.hotLoadFailed = true;
        fragment.stopRefreshing();
        fragment.recyclerView.setOnLoadFinish(true);
    }

    public void handleHotList(TieziListBean result, int id) {
        super.onResponse(result, id);
        if (result != null) {
            fragment.stopRefreshing();
            fragment.endCursor = result.getEnd();
            // An endCursor of 0 means there is no further page: load-more freshing is turned off,
            // and HotLoadMoreListener also stops sending requests.
            if (fragment.endCursor == 0) {
                fragment.recyclerView.setLoadMoreFreshing(false);
            } else {
                fragment.recyclerView.setOnLoadFinish(true);
            }
            ArrayList<CircleDetailPostInfo> list = result.getData();
            // An empty or missing list changes nothing, so the items already shown stay in place.
            if (list != null && list.size() != 0 && fragment.hotAdapter != null) {
                if (result.getStart() == 0) {
                    fragment.saveCache(8, new Gson().toJson(list));
                    fragment.hotAdapter.setItems(list);
                } else {
                    fragment.hotAdapter.addItems(list);
                }
            }
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }
}
