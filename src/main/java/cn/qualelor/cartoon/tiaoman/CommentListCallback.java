/*
 * Raw-response callback that parses the comment detail JSON, records the optional "cdn" base URL
 * on the activity and refills topComments from the same object.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentListCallback implements ApiRequest.OnRawResponseListener {
        final TiaomanCommentDetailActivity activity;
        CommentListCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject obj = new JSONObject(        response);
            if (obj.has("cdn")) {
                activity.cdnUrl = obj.getString("cdn");
            }
            // The list is cleared first so that a repeated request replaces entries instead of
            // appending them; malformed JSON is only printed, and the raw response is logged
            // either way.
            activity.topComments.clear();
            Comment.parseComments(activity.topComments, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("================",response);
    }
}
