/*
 * Raw-response hook that parses the comment JSON into the fragment's pendingComments and records
 * the server's "end" offset, both for CommentDataSuccessListener.
 */
package cn.qualelor.cartoon.ui.comment;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;

class CommentResponseListener implements ApiRequest.OnRawResponseListener { 

    final CartoonAllCommentFragment fragment;

    @Override
    public void onRawResponse(String rawResponse) {
        try {
            JSONObject jsonObject = new JSONObject(rawResponse);
            // When "end" is absent, endPage keeps its previous value.
            if (jsonObject.has("end"))
                fragment.endPage = jsonObject.getInt("end");
            // Cleared first so one batch never carries the last; on a JSON error the catch just
            // prints the trace.
            fragment.pendingComments.clear();
            Comment.parseComments(fragment.pendingComments, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    CommentResponseListener(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
