/*
 * Reads the get_coin flag from a JSON response and sets the activity's reward button, tip text and
 * canReward flag to match. All the work happens in parseBody, which returns null instead of a
 * Result; the remaining callbacks have empty bodies.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import org.json.JSONObject;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * 根据 get_coin 结果切换支持方式提示
 */
class CoinPayHandler extends com.d.http.client.JsonResponseHandler {
    final ReadFinishdActivity activity;

    CoinPayHandler(ReadFinishdActivity activity) {
        this.activity = activity;
    }


    @Override
    protected Result parseBody(String body, Result progressInfo) throws Exception {
        // The body must be an object whose data value is itself JSON object text; getString throws
        // JSONException when data or get_coin is missing, and the exception propagates through
        // parseBody's throws clause.
        JSONObject mObjData_Json = new JSONObject(body);
        String mData = mObjData_Json.getString("data");
        if (mData != null) {
            JSONObject mInfoJson = new JSONObject(mData);
            String getCoin = mInfoJson.getString("get_coin");
            if (getCoin != null) {
                // A get_coin of "1" shows the reward button, sets the tip to 还可以用以下方式支持哦 and sets
                // canReward to true; any other number, such as "0", hides the button and clears
                // canReward. Non-numeric text throws NumberFormatException before any view
                // changes.
                int getCoin1 = Integer.parseInt(getCoin);
                if (getCoin1 == 1) {
                    activity.rewardButton.setVisibility(View.VISIBLE);
                    activity.tipsText.setText("还可以用以下方式支持哦");
                    activity.canReward = true;
                } else {
                    activity.rewardButton.setVisibility(View.GONE);
                    activity.tipsText.setText("可以用以下方式支持哦");
                    activity.canReward = false;
                }
            }
        }

        return null;
    }

    @Override
    public void onStart(RequestData req) {

    }

    @Override
    public void onSuccess(Result progressInfo, RequestData req) {

    }

    @Override
    public void onFailure(Result progressInfo, RequestData req) {

    }

    @Override
    public void onCacheFlag(boolean flag, RequestData requestData) {

    }

    @Override
    public void onResult(Object resultObj, RequestData req) {

    }
}
