/*
 * Receives the balance reply that requestBalance asked for. parseBody marks the data loaded,
 * copies total_score, limit_coin and coin into the dialog, then redraws the active panel. The
 * other callbacks are empty.
 */
package cn.qualelor.cartoon.dialog;

import org.json.JSONObject;

/*COIN,SCORE*/
class LotteryInfoCallback extends com.d.http.client.JsonResponseHandler {
	private final LotteryDialog dialog;

	public LotteryInfoCallback(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart(com.d.a.a.core.RequestData requestData) {

	}

	@Override
	public void onResult(Object o, com.d.a.a.core.RequestData requestData) {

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

	@Override
	protected com.d.a.a.core.Result parseBody(String response, com.d.a.a.core.Result result) throws Exception {
		// Set before parsing begins, so it is true even if a later JSON read throws.
		this.dialog.dataLoaded = true;
		// The top-level "data" holds a JSON string that is parsed a second time; its inner "data"
		// object carries the balances.
		String dddd = new JSONObject(response).getString("data");
		JSONObject object = new JSONObject(dddd);

		int type = 0;
		if (object.has("type")) {
			type = object.getInt("type");
		}
		if (object.has("data")) {

			JSONObject mybalance = object.getJSONObject("data");
			if (mybalance.has("total_score")) {
				this.dialog.totalScore = mybalance.getInt("total_score");
			}

			if (mybalance.has("coin")) {
				// limit_coin is read only when coin is present, and an absent limit_coin reuses
				// the previous limitCoin. For example, 120 + 30 gives totalCoin 150.
				if (mybalance.has("limit_coin")) {
					this.dialog.limitCoin = mybalance.getInt("limit_coin");
				}

				this.dialog.coinBalance = mybalance.getInt("coin");
				this.dialog.totalCoin = this.dialog.coinBalance + this.dialog.limitCoin;
			}


		}
		// Redraws so the cost and balance texts appear now that dataLoaded is true.
		this.dialog.showActiveLottery();
		return null;
	}
}
