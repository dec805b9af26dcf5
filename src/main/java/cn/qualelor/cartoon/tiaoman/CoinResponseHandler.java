/*
 * Handles the coin-status response inside parseBody. The body's "data" value is parsed again as
 * JSON, and its "get_coin" value decides both whether the reward button shows and whether the
 * adapter shows its donate tip. Only the adapter row at position imageList.size() is then redrawn.
 * The remaining callbacks are empty, and parseBody returns null.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import org.json.JSONObject;

class CoinResponseHandler extends com.d.http.client.JsonResponseHandler {
    final TiaomanReadActivity activity;

    CoinResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object object, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        JSONObject j = new JSONObject(body);
        // getString also accepts a nested object and returns its JSON text, which the next line
        // parses.
        String data = j.getString("data");
        if (data != null) {
            JSONObject jsd = new JSONObject(data);
            String getCoin = jsd.getString("get_coin");
            if (getCoin != null) {
                boolean getcoin = true;
                // Only the value 1 shows the button. Values such as "0" or "2" hide it and clear
                // the tip flag, and non-numeric text throws NumberFormatException out of
                // parseBody.
                if (Integer.parseInt(getCoin) == 1) {
                    activity.shangButton.setVisibility(View.VISIBLE);
                } else {
                    activity.shangButton.setVisibility(View.GONE);
                    getcoin = false;
                }
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.setShowDonateTip(getcoin);
                    activity.imageAdapter.setCommentChapterId(activity.chapterId);
                    activity.imageAdapter.notifyItemChanged(activity.imageList.size());
                }
            }
        }
        return null;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {
    }
}
