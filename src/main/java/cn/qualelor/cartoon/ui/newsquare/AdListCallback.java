/*
 * Handles the response to the plaza ad request started by HotSquareFragment.loadAds. On success it
 * saves the list as JSON in cache slot 7, which the offline branch of loadAds reads back, passes
 * the list to the banner and refreshes the hot adapter. On error it only sets the fragment's
 * adLoadFailed flag.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.PlazaAdBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

class AdListCallback extends JsonCallback {

    final HotSquareFragment fragment;

    AdListCallback(HotSquareFragment fragment, Context ctx, Type type) {
        super(ctx, type);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The cast depends on the Type given to the constructor, which loadAds builds from
        // AdListTypeToken as List<PlazaAdBean>.
        handleAdList((List<PlazaAdBean>) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        fragment.adLoadFailed = true;
    }

    public void handleAdList(List<PlazaAdBean> data, int id) {
        super.onResponse(data, id);
        fragment.saveCache(7, new Gson().toJson(data));
        fragment.adBanner.setPlazaAds(data);
        fragment.hotAdapter.notifyDataSetChanged();
    }
}
