/*
 * Success callback for a praise request. It sets the comment's praise flag to the type that was
 * sent. For a new praise it records analytics events, but only when the adapter has them enabled.
 * It then reads the new support count from the response.
 */
package cn.qualelor.cartoon.adapter;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;

class PraiseResponseListener implements ApiRequest.OnSuccessListener {
    final PraiseClickListener praiseClick;
    final int praiseType;

    PraiseResponseListener(PraiseClickListener parent, int praiseType) {
        this.praiseClick = parent;
        this.praiseType = praiseType;
    }

    @Override
    public void onSuccess(Object response) {
        // Type 1 marks the comment as praised; type 0 clears the flag.
        if (this.praiseType == 1) {
            this.praiseClick.comment.setPraise(1);
            if (this.praiseClick.adapter.praiseStatsEnabled) {
                MobclickAgent.onEvent(this.praiseClick.adapter.activity, "event_discuss_praise_button_num");
                EventSender.trackUmsEvent(this.praiseClick.adapter.activity, "event_discuss_praise_button_num", 0, null);
            }

        } else {
            this.praiseClick.comment.setPraise(0);
        }

        // The response is cast to String and parsed as JSON. The count is updated and the rows
        // redrawn only when both "data" and its "support" key are present; without them the
        // changed flag is not redrawn until the next refresh.
        String body = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");
                if (jsonObject.has("support")) {
                    int support = jsonObject.getInt("support");
                    this.praiseClick.comment.setSupport(support);
                    praiseClick.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // A malformed body is only logged; the flag set above stays as it is.
            e.printStackTrace();
        }
    }
}
