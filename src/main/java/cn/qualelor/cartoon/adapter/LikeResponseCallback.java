/*
 * Applies a successful like request to its comment by setting the praise flag from the type that
 * was sent, then reading the new like total from the response's data.support field and refreshing
 * the adapter.
 */
package cn.qualelor.cartoon.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;

class LikeResponseCallback implements ApiRequest.OnSuccessListener {
    final LikeClickListener clickListener;
    final int liked;

    LikeResponseCallback(LikeClickListener clickListener, int liked) {
        this.clickListener = clickListener;
        this.liked = liked;
    }

    @Override
    public void onSuccess(Object result) {
        // The flag is set before parsing, so it changes even when the response carries no count.
        if (liked == 1) {
            clickListener.comment.setPraise(1);
        } else {
            clickListener.comment.setPraise(0);
        }
        // The result is cast to String and must be JSON text; a parse error is only logged, which
        // leaves the new flag with the old count and no refresh.
        String response = (String) result;
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("data")) {
                JSONObject data = object.getJSONObject("data");
                if (data.has("support")) {
                    int support = data.getInt("support");
                    clickListener.comment.setSupport(support);
                    clickListener.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
