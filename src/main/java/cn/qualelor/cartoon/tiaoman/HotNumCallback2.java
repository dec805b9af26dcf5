/*
 * Reads hot_num from a raw JSON response and shows or hides the activity's hot comment count text.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Hot number callback for TiaomanCommentListActivity.
 */
class HotNumCallback2 implements ApiRequest.OnRawResponseListener {
    private final TiaomanCommentListActivity activity;

    HotNumCallback2(TiaomanCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // If the key is absent, the text's visibility is left as it was.
            if (jsonObject.has("hot_num")) {
                String hotNum = jsonObject.getString("hot_num");
                // An empty value or "0" hides the text. "128" shows formatCount(128).
                if (!StringUtils.isEmpty(hotNum) && Integer.parseInt(hotNum) != 0) {
                    activity.hotCommentNumTxt.setVisibility(View.VISIBLE);
                    activity.hotCommentNumTxt.setText(activity.formatCount(Integer.parseInt(hotNum)));
                } else {
                    activity.hotCommentNumTxt.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // For malformed JSON the trace is printed and the view is left unchanged.
            e.printStackTrace();
        }
    }
}
