/*
 * Success handler for the ApiRequest praise toggle. It sets the praise flag and logs analytics for
 * a praise, then takes the new count from the response.
 */
package cn.qualelor.cartoon.adapter;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;

class PraiseResponseListener2 implements ApiRequest.OnSuccessListener {
    final CommentPraiseClickListener2 owner;
    final int praise;

    PraiseResponseListener2(CommentPraiseClickListener2 owner, int praise) {
        this.owner = owner;
        this.praise = praise;
    }

    @Override
    public void onSuccess(Object result) {
        // The flag is set before parsing, so it changes even when the body has no count.
        if (praise == 1) {
            owner.comment.setPraise(1);

            // The analytics events are sent only for a praise, not an unpraise.
            MobclickAgent.onEvent(owner.adapter.activity, "event_discuss_praise_button_num");
            EventSender.trackUmsEvent(owner.adapter.activity, "event_discuss_praise_button_num",
                    0, null);

        } else {
            owner.comment.setPraise(0);
        }
        String str = (String) result;
        try {
            JSONObject json = new JSONObject(str);
            // The count and the refresh happen only when data.support is present; a JSON error is
            // only printed.
            if (json.has("data")) {
                JSONObject dataJson = json.getJSONObject("data");
                if (dataJson.has("support")) {
                    int support = dataJson.getInt("support");
                    owner.comment.setSupport(support);
                    owner.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
