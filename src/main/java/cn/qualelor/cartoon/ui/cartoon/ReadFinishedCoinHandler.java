/*
 * Decides from a server response whether to show ReadFinishedRecommend's toushiLayout. parseBody
 * reads the top-level "data" field, parses that text again as JSON, and reads "get_coin" as an
 * integer. A value of 1 shows the layout and any other value hides it. Every other callback is
 * empty, so this view change is the handler's only effect.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 看完此书是否显示投食
 */
class ReadFinishedCoinHandler extends JsonResponseHandler {

    final ReadFinishedRecommend recommend;

    ReadFinishedCoinHandler(ReadFinishedRecommend bookPrivateFragment) {
        this.recommend = bookPrivateFragment;
    }

    @Override
    protected Result parseBody(String response, Result result) throws Exception {
        JSONObject obj = new JSONObject(response);
        // "data" holds JSON as text, so it needs a second parse.
        String data = obj.getString("data");
        if (data != null) {
            String coin = new JSONObject(data).getString("get_coin");
            if(coin != null) {
                // For example, "1" makes the layout VISIBLE, while "0" or "2" makes it GONE. Text
                // that is not a number makes parseInt throw NumberFormatException, which leaves
                // through parseBody's throws clause.
                int get_coin = Integer.parseInt(coin);
                if (get_coin == 1) {
                    recommend.toushiLayout.setVisibility(View.VISIBLE);
                } else {
                    recommend.toushiLayout.setVisibility(View.GONE);
                }
            }
        }

        // Returns null rather than a parsed Result; the view has already been updated by this
        // point.
        return null;
    }

    @Override
    public void onStart(RequestData data) {

    }

    @Override
    public void onResult(Object object, RequestData data) {
    }

    @Override
    public void onSuccess(Result result, RequestData data) {
    }

    @Override
    public void onFailure(Result result, RequestData data) {
    }

    @Override
    public void onCacheFlag(boolean enabled, RequestData data) {
    }

}
