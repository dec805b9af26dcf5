/*
 * Reads a raw comment-page JSON string. It stores its end offset in commentCount and refills
 * hotComments through Comment.parseCommentList.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 分页数据原始响应JSON回调 */
class PageJsonCallback implements ApiRequest.OnRawResponseListener {
    final AuthorCommentFragment controller;

    PageJsonCallback(AuthorCommentFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onRawResponse(String json) {
        try {
            JSONObject response = new JSONObject(json);
            // Without an end key, commentCount keeps its previous value.
            if (response.has("end"))
                controller.commentCount = response.getInt("end");

            // Clearing first limits hotComments to this page. If the JSON cannot be parsed at all,
            // the error is only printed and the previous page stays.
            controller.hotComments.clear();
            Comment.parseCommentList(controller.hotComments, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
