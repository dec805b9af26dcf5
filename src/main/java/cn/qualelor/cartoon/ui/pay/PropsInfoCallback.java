/*
 * Reads the user's account response inside parseBody. It stores the score, coin and limit coin on
 * the props reward activity and formats the two balance labels. It then sends message 0 so that
 * PropsRewardHandler re-evaluates the selected prop. The top-level data value is read as text and
 * parsed a second time. The other handler callbacks are empty.
 */
package cn.qualelor.cartoon.ui.pay;

import org.json.JSONObject;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

class PropsInfoCallback extends JsonResponseHandler {
	final  PropsRewardActivity propsRewardActivity;
	PropsInfoCallback(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
	@Override
	protected Result parseBody(String response, Result result) throws Exception {
		JSONObject jsonObject = new JSONObject(response);
		// Android's getString returns the text of the value even when it is a nested object, so
		// the second parse works for both shapes.
		String data = jsonObject.getString("data");
		JSONObject mainJson = new JSONObject(data);
		if (mainJson.has("type")){
			int type_account=mainJson.getInt("type");
		}
		if(mainJson.has("data")){
			JSONObject datas=mainJson.getJSONObject("data");
			if(datas.has("total_score")){
				int score=datas.getInt("total_score");
				propsRewardActivity.score=score;
				// From 10000 the score is shown in whole 万, and from 100000000 in whole 亿,
				// truncated. For example, 25600 shows 2万, 350000000 shows 3亿, and 9999 shows 9999.
				if(score>=10000&&score<100000000){
                    int wan = score/10000;
					propsRewardActivity.tv_mysocre.setText("虫坷垃:"+wan+"万");
				}else if(score>=100000000){
                    int yi = score/100000000;
					propsRewardActivity.tv_mysocre.setText("虫坷垃:"+yi+"亿");
				}else {
					propsRewardActivity.tv_mysocre.setText("虫坷垃:" + score);
				}
			}
			if(datas.has("coin")){
				int coin=datas.getInt("coin");
				// Coin follows the same thresholds and truncation as the score above.
				propsRewardActivity.coin=coin;
				if(coin>=10000&&coin<100000000){
                    int wan = coin/10000;
					propsRewardActivity.tv_mycoin.setText("虫币:"+wan+"万");
				}else if(coin>=100000000){
                    int yi = coin/100000000;
					propsRewardActivity.tv_mycoin.setText("虫币:"+yi+"亿");
				}else {
					propsRewardActivity.tv_mycoin.setText("虫币:" + coin);
				}
			}
			if(datas.has("limit_coin")){
				// limitCoin keeps its earlier value when the key is absent.
				propsRewardActivity.limitCoin=datas.getInt("limit_coin");
			}
		}
		// This is sent even when the inner data is missing, so the handler always recomputes the
		// confirm button.
		propsRewardActivity.handler.sendEmptyMessage(0);
		return null;
	}

	@Override
	public void onStart(RequestData requestData) {
	}

	@Override
	public void onResult(Object object, RequestData requestData) {
	}

	@Override
	public void onSuccess(Result result, RequestData requestData) {
	}

	@Override
	public void onFailure(Result result, RequestData requestData) {
	}

	@Override
	public void onCacheFlag(boolean b,RequestData requestData) {
	}
}
