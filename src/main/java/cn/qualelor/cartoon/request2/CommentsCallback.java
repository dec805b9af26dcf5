/*
 * Parses a comment-list response for CommentsLoader. With code 0 and a non-empty data object, it
 * stores the comment count and builds a list with the top comment first and the hot comments after
 * it. It then saves that list on the loader and signals onPrimary, and other outcomes end in
 * onSecondary.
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

class CommentsCallback extends StringCallback {
    final CommentsLoader loader;

    CommentsCallback(CommentsLoader loader) {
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
            // The view gets "无网" when the device has no connection and an empty string otherwise,
            // so it can tell being offline apart from other failures.
            if (!NetworkUtils.isNetworkConnected(loader.context)) {
                loader.listener.onSecondary("无网");
            } else {
                loader.listener.onSecondary("");
            }
        }
    }

    public void handleResponse(String responseText, int id){
        JsonUtils j = new JsonUtils();
        int code = j.getIntValue(responseText, "code");
        if (code == 0) {
            String data = j.getStringValue(responseText, "data");
            if (!TextUtils.isEmpty(data)) {
                // The comment count is written before the list is built, so it is updated even
                // when both comment fields are empty.
                loader.commentNum = j.getIntValue(data, "comment_num");
                String topCommentStr = j.getStringValue(data, "top_comment");
                String hotCommentStr = j.getStringValue(data, "hot_comment");
                List<ZpComicCommentsRequerBead> mList = new ArrayList<ZpComicCommentsRequerBead>();
                if (!TextUtils.isEmpty(topCommentStr)) {
                    // The top comment takes index 0, so the hot comments start at index 1 whenever
                    // one is present.
                    ZpComicCommentsRequerBead topComment = j.parseComicCommentsBead(topCommentStr);
                    if (topComment != null) {
                        mList.add(topComment);
                    }
                }
                if (!TextUtils.isEmpty(hotCommentStr)) {
                    List<ZpComicCommentsRequerBead> hotComments = j.parseComicCommentsList(hotCommentStr);
                    if (hotComments != null && hotComments.size()>0) {
                        mList.addAll(hotComments);
                    }
                }
                // Even an empty list replaces the loader's previous comments.
                loader.setComments(mList);
                if (loader.listener != null) {
                    loader.listener.onPrimary("");
                    return;
                }
            }
        }
        // Reached when the code is non-zero or data is empty.
        loader.listener.onSecondary("");
    }
}
