/*
 * Parses a raw comment-list response for the comment fragment. It stores the response's end value
 * as the fragment's pendingCount when present and replaces hotCommentList with the parsed
 * comments. A response that is not valid JSON is printed and leaves both untouched.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ChapterListParser implements ApiRequest.OnRawResponseListener {
    final ChapterCommentFragment3 owner;
    ChapterListParser(ChapterCommentFragment3 c) { owner = c; }

    @Override
    public void onRawResponse(String s) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(s);

            // When the key is absent, the previous pendingCount carries over.
            if (jsonObj.has("end")) owner.pendingCount = jsonObj.getInt("end");

            owner.hotCommentList.clear();
            Comment.parseComments(owner.hotCommentList, jsonObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
