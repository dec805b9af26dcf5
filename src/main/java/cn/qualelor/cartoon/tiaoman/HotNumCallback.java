/*
 * Raw-response callback that reads "hot_num" from the JSON and shows it, formatted by the
 * activity's formatCount, on the hot comment counter. It hides the counter when the value is empty
 * or zero. Without the key, the counter keeps its current state.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class HotNumCallback implements ApiRequest.OnRawResponseListener {
        final TiaomanCommentActivity activity;
        HotNumCallback(TiaomanCommentActivity activity) { this.activity = activity; }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("hot_num")) {
                String hotNumStr = obj.getString("hot_num");

                // For example, "12" shows formatCount(12), while "" or "0" hides the counter.
                if (!StringUtils.isEmpty(hotNumStr) && Integer.parseInt(hotNumStr) != 0) {
                    activity.hotCommentNumTxt.setVisibility(View.VISIBLE);
                    activity.hotCommentNumTxt.setText(activity.formatCount(Integer.parseInt(hotNumStr)));
                } else {
                    activity.hotCommentNumTxt.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
