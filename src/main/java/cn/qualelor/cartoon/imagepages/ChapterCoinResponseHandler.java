package cn.qualelor.cartoon.imagepages;

import org.json.JSONObject;

/**
 * Handles the coin reward response. Only the parsing step does any work.
 */
class ChapterCoinResponseHandler extends com.d.a.a.a.l {
	
	final ImagePagerActivity activity;

	ChapterCoinResponseHandler(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}

	@Override
	public void a(com.d.a.a.b.d_2 request) {
	}

	@Override
	public void a(Object obj, com.d.a.a.b.d_2 request) {
	}

	@Override
	public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
	}

	// Parses the earned coins from the response; the value is not used further.
	@Override
	protected com.d.a.a.b.f a(String body, com.d.a.a.b.f result) throws Exception {

		// getString throws if "data" or "get_coin" is missing, so the null checks never fail;
		// errors go to the caller.
		JSONObject jsonObject = new JSONObject(body);
		String coinResult = jsonObject.getString("data");
		if (coinResult != null) {
			JSONObject gainCoin = new JSONObject(coinResult);
			String coinInfo = gainCoin.getString("get_coin");
			if (coinInfo != null) {
				Integer.parseInt(coinInfo);
			}
		}
		return null;
	}

	@Override
	public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 request) {
	}

	@Override
	public void a(boolean cache, com.d.a.a.b.d_2 request) {
	}
}
