/*
 * Handles the string response of a chapter-list request for the download activity. The JSON is
 * parsed into chapters and stored on the activity, the selection is updated, and the list is
 * reversed and handed to the adapter along with the image CDN host.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.Gson;

import java.util.Collections;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterLoadCallback extends StringCallback {
    final int position;
    public ChapterLoadCallback(TiaomanDownloadActivity activity, int position){
        this.position = position;
        this.activity = activity;
    }
    final TiaomanDownloadActivity activity;
    @Override
    public void onResponse(Object o, int i) {
        handleChapterResponse(((String) o),i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (!NetworkUtils.checkNetwork(this.activity)) {
        }
    }

    /**
     * A null data object in the parsed response throws here, because getData is called on it with
     * no check.
     */
    public void handleChapterResponse(String text, int code) {
        BaseBean<CartoonChapterObj> data = new Gson().fromJson(text, new ChapterListType(this).getType());
        CartoonChapterObj c = data.getData();
        activity.chapters = c.getData();
        // The selection uses the position given at construction and is applied before the list
        // order is flipped.
        activity.updateSelection(position);
        activity.adapter.setImageHost(c.getCdn());
        // The list is reversed in place, so activity.chapters itself now holds the opposite of the
        // server's order, and that reversed list is what the adapter receives.
        Collections.reverse(activity.chapters);
        activity.adapter.setChapters(activity.chapters);
        activity.adapter.notifyDataSetChanged();
    }
}
