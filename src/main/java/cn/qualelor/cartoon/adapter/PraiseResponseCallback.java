/*
 * Handles a successful praise request. It first sets the comment's praise flag to the requested
 * type, and sends analytics events for a praise in authorMode. It then reads data.support from the
 * response to update the count and refresh the list.
 */
package cn.qualelor.cartoon.adapter;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;

class PraiseResponseCallback
        implements ApiRequest.OnSuccessListener {
    final CommentPraiseClickListener parent;
    final int type;

    PraiseResponseCallback(CommentPraiseClickListener parent, int type) {
        this.parent = parent;

        this.type = type;
    }

    @Override
    public void onSuccess(Object object) {
        // Only a praise, not a withdrawal, is tracked, and only when the adapter was built with
        // authorMode true.
        if (this.type == 1) {
            this.parent.comment.setPraise(1);
            if (this.parent.adapter.authorMode) {
                MobclickAgent.onEvent(this.parent.adapter.activity, "event_discuss_praise_button_num");
                EventSender.trackUmsEvent(this.parent.adapter.activity, "event_discuss_praise_button_num", 0, null);
            }
        } else {
            this.parent.comment.setPraise(0);
        }
        // The count is updated and the list refreshed only when the JSON has both "data" and
        // "support". Otherwise the flag is already changed but the row shows it only on its next
        // redraw.
        String response = (String) object;
        try {
            JSONObject baseJsonObject = new JSONObject(response);
            if (baseJsonObject.has("data")) {
                JSONObject dataJsonObject = baseJsonObject.getJSONObject("data");
                if (dataJsonObject.has("support")) {
                    int support = dataJsonObject.getInt("support");
                    this.parent.comment.setSupport(support);
                    this.parent.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
