/*
 * Applies a successful praise or unpraise request to the details screen. The state chosen at
 * construction sets the comment's praise flag and icon first, whatever the reply contains. The
 * JSON reply then supplies the new support count, which is shown in praiseNumTxt and marks the
 * screen as changed.
 */
package cn.qualelor.cartoon.ui.comment;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest.OnSuccessListener;

class PraiseResponseListener implements OnSuccessListener {

    final BookCommentDetailsActivity activity;
    final int praiseState;

    PraiseResponseListener(BookCommentDetailsActivity activity, int praiseState) {
        this.activity = activity;
        this.praiseState = praiseState;
    }

    @Override
    public void onSuccess(Object data) {
        // 1 means praised; any other value, not only 0, is treated as unpraised.
        if (praiseState == 1) {
            activity.currentComment.setPraise(1);
            activity.praisePic.setImageDrawable(activity.getResources().getDrawable(R.drawable.press_praise));
        } else {
            activity.currentComment.setPraise(0);
            activity.praisePic.setImageDrawable(activity.getResources().getDrawable(R.drawable.normal_praise));
        }
        String json = (String) data;
        try {
            JSONObject jo = new JSONObject(json);
            // Example: a reply of {"data":{"support":8}} sets support to 8 and shows "8". Without
            // data.support, the count and hasChanged stay unchanged, and malformed JSON is only
            // logged.
            if (jo.has("data")) {
                JSONObject jsonData = jo.getJSONObject("data");
                if (jsonData.has("support")) {
                    int support = jsonData.getInt("support");
                    activity.currentComment.setSupport(support);
                    activity.praiseNumTxt.setText(support + "");
                    activity.hasChanged = true;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
