/*
 * Reads the order result requested by PayPresenter.requestPayment. On code 0 with non-empty data,
 * it puts the cur_coin string into an Intent, sets it as RESULT_OK and finishes the activity. Any
 * other outcome, including a network error, finishes the activity without setting a result.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CoinResultCallback extends StringCallback {
    final PayPresenter owner;

    CoinResultCallback(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response, int id) {
        parseCoinResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ((Activity) owner.context).finish();
    }

    public void parseCoinResponse(String response, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        int ret = jsonUtils.getIntValue(response, "code");
        if (ret == 0) {
            String data = jsonUtils.getStringValue(response, "data");
            if (!TextUtils.isEmpty(data)) {
                String curCoin = jsonUtils.getStringValue(data, "cur_coin");
                Intent inten = new Intent();
                inten.putExtra("cur_coin", curCoin);
                ((Activity) owner.context).setResult(Activity.RESULT_OK, inten);
                ((Activity) owner.context).finish();
                // Returning skips the plain finish below, so finish is not called twice.
                return;
            }
        }
        ((Activity) owner.context).finish();
    }
}
