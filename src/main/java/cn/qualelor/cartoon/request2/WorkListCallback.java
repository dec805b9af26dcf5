/*
 * Parses a work-list response for WorkListLoader. With code 0 and non-empty data, it stores the
 * parsed works and the work_num total on the loader and then calls onPrimary.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class WorkListCallback extends StringCallback {
    final WorkListLoader loader;

    WorkListCallback(WorkListLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onResponse(Object response, int id) {
        String responseText = (String) response;
        handleResponse(responseText, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (loader.listener != null) {
            loader.listener.onSecondary("");
        }
    }

    public void handleResponse(String responseText, int id){
        // An empty response body produces no listener callback.
        if (!TextUtils.isEmpty(responseText)) {
            JsonUtils j = new JsonUtils();
            int code = j.getIntValue(responseText, "code");
            if (code == 0) {
                String data = j.getStringValue(responseText, "data");
                if (!TextUtils.isEmpty(data)) {
                    // The total comes from work_num, not from the size of the list, and the works
                    // themselves sit under a nested "data" key.
                    int total = j.getIntValue(data, "work_num");
                    String newStr = j.getStringValue(data, "data");
                    ArrayList<CircleDetailPostInfo> works = j.parseCircleDetailPosts(newStr);
                    loader.setWorks(works);
                    loader.setWorkNum(total);
                    if (loader.listener != null) {
                        loader.listener.onPrimary("");
                    }
                    // Returning here skips the failure signal even when there is no listener to
                    // notify.
                    return;
                }
            }
            // A non-zero code or empty data ends in onSecondary.
            if (loader.listener != null) {
                loader.listener.onSecondary("");
            }
        }
    }
}
