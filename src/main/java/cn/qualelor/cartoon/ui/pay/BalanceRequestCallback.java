/*
 * Turns the balance reply for a PropsRewardFragment into the fragment's score and coin totals and
 * their labels, then posts to the fragment's messageHandler so the selected prop's cost is checked
 * again against the new totals. Only parseBody does any work; the other response hooks are empty.
 * The reply's "data" member is read as a string and parsed a second time, so the payload is JSON
 * nested inside the outer object.
 */
package cn.qualelor.cartoon.ui.pay;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.json.JSONObject;

class BalanceRequestCallback extends JsonResponseHandler {

    private final PropsRewardFragment fragment;

    BalanceRequestCallback(PropsRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(RequestData requestData) {

    }

    @Override
    public void onResult(Object o, RequestData requestData) {

    }

    @Override
    public void onSuccess(Result result, RequestData requestData) {

    }

    @Override
    public void onFailure(Result result, RequestData requestData) {

    }

    @Override
    public void onCacheFlag(boolean b, RequestData requestData) {

    }

    @Override
    protected Result parseBody(String s, Result result) throws Exception {

        JSONObject jsonObject=new JSONObject(s);

        String data = jsonObject.getString("data");
        JSONObject data1 = new JSONObject(data);
        if (data1.has("type")) {
            data1.getInt("type");
        }
        if (data1.has("data")) {
            JSONObject JSONObject2 = data1.getJSONObject("data");
            if (JSONObject2.has("total_score")) {
                //得分
                fragment.score = JSONObject2.getInt("total_score");
                // Integer division shortens large values and drops the remainder, so 25000 shows
                // as "虫坷垃 2万" and 350000000 as "虫坷垃 3亿".
                if (fragment.score >= 10000 && fragment.score < 100000000) {
                    int temp = fragment.score / 10000;
                    fragment.scoreText.setText("虫坷垃 " + temp + "万");
                } else if (fragment.score >= 100000000) {
                    int temp = fragment.score / 100000000;
                    fragment.scoreText.setText("虫坷垃 " + temp + "亿");
                } else {
                    fragment.scoreText.setText("虫坷垃 " + fragment.score);
                }
            }
            if (JSONObject2.has("coin")) {
                //是否有金币
                if (JSONObject2.has("limit_coin")) {
                    fragment.limitCoin = JSONObject2.getInt("limit_coin");
                }
                // limit_coin is read before coin so totalCoin is coin plus limitCoin. A reply
                // without limit_coin keeps the fragment's earlier limitCoin, which starts at 0.
                fragment.coin = JSONObject2.getInt("coin");
                fragment.totalCoin = fragment.coin + fragment.limitCoin;
                if (fragment.totalCoin >= 10000 && fragment.totalCoin < 100000000) {
                    int temp = fragment.totalCoin / 10000;
                    fragment.coinText.setText("虫币 " + temp + "万");
                } else if (fragment.totalCoin >= 100000000) {
                    int temp = fragment.totalCoin / 100000000;
                    fragment.coinText.setText("虫币 " + temp + "亿");
                } else {
                    fragment.coinText.setText("虫币 " + fragment.totalCoin);
                }
            }

        }
        // This runs whether or not any field was found, so the handler redraws the cost line from
        // whatever totals the fragment now holds.
        fragment.messageHandler.sendEmptyMessage(0);


        return null;
    }
}
