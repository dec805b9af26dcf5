/*
 * Reads comment_num from the raw JSON response and shows it on the activity's comment badge,
 * formatted by formatCount; a zero or empty value hides the badge.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentCountCallback3 implements ApiRequest.OnRawResponseListener {
    final TiaomanCommentListActivity activity;

    CommentCountCallback3(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // A body without comment_num leaves the badge as it was.
            if (obj.has("comment_num")){
                String numStr = obj.getString("comment_num");
                // The value is parsed as an int, so "0" hides the badge while "15" shows it.
                if (!StringUtils.isEmpty(numStr) && Integer.parseInt(numStr) != 0){
                    activity.commentNumTxt.setVisibility(View.VISIBLE);
                    int num = Integer.parseInt(numStr);
                    activity.commentNumTxt.setText(activity.formatCount(num));
                }else {
                    activity.commentNumTxt.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
