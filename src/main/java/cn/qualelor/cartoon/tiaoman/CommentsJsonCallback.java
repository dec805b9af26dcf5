/*
 * Parses the raw list response into the fragment's shared state before CommentsLoadCallback uses
 * it: the next start offset, the total comment count and the page of comments in newComments. A
 * JSONException is printed, and any fields already written keep their new values.
 */
package cn.qualelor.cartoon.tiaoman;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;

class CommentsJsonCallback implements ApiRequest.OnRawResponseListener {
    final ChapterCommentFragment owner;

    CommentsJsonCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // When there is no "end" key, nextStart keeps its previous value.
            if (jsonObject.has("end")) {
                owner.nextStart = jsonObject.getInt("end");
            }
            // isNull is true both when the key is missing and when its value is JSON null, and
            // either case gives 0.
            if (jsonObject.isNull("comment_num")) {
                owner.COMMENT_NUM = 0;
            } else {
                owner.COMMENT_NUM = jsonObject.getInt("comment_num");
            }
            // Cleared first so newComments holds only this response's page before parseComments
            // fills it.
            owner.newComments.clear();
            Comment.parseComments(owner.newComments, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
