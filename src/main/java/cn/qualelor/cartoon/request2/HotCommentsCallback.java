/*
 * Parses the hot-comment response for CommentsLoader and keeps at most the first three comments.
 * With code 0 and data present, it stores the comment count and the trimmed list and signals
 * onPrimary; otherwise it signals onSecondary. On a request error, "无网" marks a missing
 * connection.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class HotCommentsCallback extends StringCallback {
    final CommentsLoader loader;

    HotCommentsCallback(CommentsLoader loader) {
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
            if (!NetworkUtils.isNetworkConnected(loader.context)) {
                loader.listener.onSecondary("无网");
            } else {
                loader.listener.onSecondary("");
            }
        }
    }

    public void handleResponse(String responseText, int id){
        if (!TextUtils.isEmpty(responseText)) {
            JsonUtils j = new JsonUtils();
            int code = j.getIntValue(responseText, "code");
            if (code == 0) {
                String data = j.getStringValue(responseText, "data");
                if (!TextUtils.isEmpty(data)) {
                    loader.commentNum = j.getIntValue(data, "comment_num");
                    // Here the comment array sits under a nested "data" key inside data.
                    String hotCommentStr = j.getStringValue(data, "data");
                    List<ZpComicCommentsRequerBead> mList = new ArrayList<ZpComicCommentsRequerBead>();
                    if (!TextUtils.isEmpty(hotCommentStr)) {
                        List<ZpComicCommentsRequerBead> hots = j.parseComicCommentsList(hotCommentStr);
                        if (hots != null && hots.size()>0) {
                            // Five parsed comments keep the first three, and two keep both. addAll
                            // copies the subList's elements into mList, so the stored list does
                            // not depend on hots.
                            if (hots.size() > 3) {
                                mList.addAll(hots.subList(0, 3));
                            } else {
                                mList.addAll(hots);
                            }
                        }
                    }
                    // An empty list still replaces the loader's previous comments.
                    loader.setComments(mList);
                    if (loader.listener != null) {
                        loader.listener.onPrimary("");
                        return;
                    }
                }
            }
        }
        // Reached for an empty response, a non-zero code or empty data.
        loader.listener.onSecondary("");
    }
}
