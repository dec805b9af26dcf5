/*
 * A JSON response handler whose callbacks are all empty, so only parseBody does any work. It reads
 * the body's data field as a string, parses that string as JSON, reads get_coin from it and parses
 * that as an integer.
 */
package cn.qualelor.cartoon.imagepages;

import org.json.JSONObject;

class ChapterCoinResponseHandler extends com.d.http.client.JsonResponseHandler {
	
	final ImagePagerActivity activity;

	ChapterCoinResponseHandler(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}

	@Override
	public void onStart(com.d.a.a.core.RequestData request) {
	}

	@Override
	public void onResult(Object obj, com.d.a.a.core.RequestData request) {
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
	}

	// Parses the earned coins from the response; the value is not used further.
	@Override
	protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {

		// getString throws JSONException when data or get_coin is absent, and parseInt throws
		// NumberFormatException on non-numeric text; parseBody declares Exception, so both reach
		// its caller.
		JSONObject jsonObject = new JSONObject(body);
		String coinResult = jsonObject.getString("data");
		if (coinResult != null) {
			JSONObject gainCoin = new JSONObject(coinResult);
			String coinInfo = gainCoin.getString("get_coin");
			if (coinInfo != null) {
				Integer.parseInt(coinInfo);
			}
		}
		// Returns null rather than the result that was passed in.
		return null;
	}

	@Override
	public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
	}

	@Override
	public void onCacheFlag(boolean cache, com.d.a.a.core.RequestData request) {
	}
}
