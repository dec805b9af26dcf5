/*
 * Reads "hot_num" from a raw JSON response and shows or hides the activity's hot-comment counter.
 * A response without that key leaves the counter as it is.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class HotNumCallback2 implements ApiRequest.OnRawResponseListener {
    final BookAllCommentActivity owner;

    HotNumCallback2(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("hot_num")) {
                String hotNum = json.getString("hot_num");
                // An empty or zero count hides the counter. For "12", the counter becomes visible
                // with the text formatCount(12).
                if (StringUtils.isEmpty(hotNum) || Integer.parseInt(hotNum) == 0) {
                    owner.hotCommentNum.setVisibility(View.GONE);
                } else {
                    int num = Integer.parseInt(hotNum);
                    owner.hotCommentNum.setVisibility(View.VISIBLE);
                    owner.hotCommentNum.setText(owner.formatCount(num));
                }
            }
        } catch (JSONException e) {
            // Unparseable JSON is only logged, and the counter keeps its previous state.
            e.printStackTrace();
        }
    }
}
