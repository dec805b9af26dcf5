/*
 * Applies a successful praise reply to the comment: sets is_praise from the type that was sent,
 * then reads the new support count from the reply's data object.
 */
package cn.qualelor.cartoon.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentPraiseSuccessCallback implements ApiRequest.OnSuccessListener {
    final CommentPraiseClickListener3 outerListener;
    final int isPraise;

    CommentPraiseSuccessCallback(CommentPraiseClickListener3 outerListener, int isPraise) {
        this.outerListener = outerListener;
        this.isPraise = isPraise;
    }

    @Override
    public void onSuccess(Object result) {
        // The flag is set before parsing, so it changes even when the reply has no count or is not
        // valid JSON.
        if (isPraise == 1) {
            outerListener.comment.setIs_praise(1);
        } else {
            outerListener.comment.setIs_praise(0);
        }
        String _status = (String) result;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(_status);
            if (jsonObject.has("data")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // The list refreshes only when data.support is present: {"data":{"support":12}}
                // sets support to 12 and redraws, while a reply without it keeps the old count and
                // does not refresh.
                if (dataObject.has("support")) {
                    int support = dataObject.getInt("support");
                    outerListener.comment.setSupport(support);
                    outerListener.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
