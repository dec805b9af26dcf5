/*
 * Parses the coin ranking reply for BookRankLoader.fetchCoinRank and stores the CoinRank on the
 * loader before calling onPrimary, so the listener can read getCoinRank at once. A network error
 * gives onSecondary, while a non-zero code produces no notification.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.callback.TextActionListener;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CoinRankCallback extends StringCallback {

    BookRankLoader owner;
    final TextActionListener callback;

    CoinRankCallback(BookRankLoader owner, TextActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o, int id){
        parseCoinRank((String) o, id);
    }

    public void parseCoinRank(String body, int id){
        JsonUtils jsonUtils = new JsonUtils();
        int statusCode = jsonUtils.getIntValue(body, "code");
        if (statusCode == 0) {
            // Unlike the announcement callback, data is not checked for emptiness; whatever
            // parseCoinRank returns for it is stored.
            String json = jsonUtils.getStringValue(body, "data");

            CoinRank coinRank = jsonUtils.parseCoinRank(json);

            owner.setCoinRank(coinRank);

            if (callback != null) {
                callback.onPrimary("");
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (callback != null) {
            callback.onSecondary("");
        }
    }


}
