/*
 * Applies a successful praise request: sets the comment's praise flag from the type sent, 1 or 0,
 * then reads data.support from the JSON response as the new count and redraws. The flag is set
 * before parsing, so it changes even when the body lacks data or support; a malformed body is only
 * logged.
 */
package cn.qualelor.cartoon.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;

class PraiseSuccessListener implements ApiRequest.OnSuccessListener {
    final PraiseClickListener3 outer;
    final int type;

    PraiseSuccessListener(PraiseClickListener3 outer, int type) {
        this.outer = outer;
        this.type = type;
    }

    @Override
    public void onSuccess(Object result) {
        if (type == 1) {
            //点赞成功
            outer.comment.setPraise(1);
        } else {
            //取消点赞成功
            outer.comment.setPraise(0);
        }
        String response = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("support")) {
                    int support = data.getInt("support");
                    outer.comment.setSupport(support);
                    // Only a count update triggers the redraw, so without one the icon change
                    // shows on the next redraw.
                    outer.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
