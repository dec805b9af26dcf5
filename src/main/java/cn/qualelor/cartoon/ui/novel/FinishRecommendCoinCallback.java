/*
 * Parses the coin response body directly in parseBody and shows or hides the activity's rl_toushi
 * view based on its get_coin value. The other response callbacks do nothing, and parseBody prints
 * the raw body and returns null.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

import org.json.JSONObject;

class FinishRecommendCoinCallback extends JsonResponseHandler{

	final NovelFinishRecommendActivity activity;
	FinishRecommendCoinCallback(NovelFinishRecommendActivity a){
		this.activity=a;
	}
  	
  	
	@Override
	public void onStart(RequestData requestData) {
		
	}


	@Override
	public void onResult(Object obj, RequestData requestData) {
		
	}


	@Override
	public void onSuccess(Result result, RequestData requestData) {
		
	}


	@Override
	public void onFailure(Result result, RequestData requestData) {
		
	}


	@Override
	protected Result parseBody(String body, Result result) throws Exception {
		System.out.println("ss---"+body);
		// The text of the data field is parsed again as JSON. getString throws JSONException when
		// a key is absent, and that exception propagates out of parseBody.
		String json = new JSONObject(body).getString("data");
		if (json != null) {
			JSONObject json2 = new JSONObject(json);
			String get_coin = json2.getString("get_coin");
			if (get_coin != null) {
				// Only the value 1 shows the view; any other integer, such as 0, hides it.
				// Non-numeric text throws NumberFormatException out of parseBody.
				int coinFlag = Integer.parseInt(get_coin);
				if (coinFlag == 1) {
					activity.rl_toushi.setVisibility(View.VISIBLE);
				}else{
					activity.rl_toushi.setVisibility(View.GONE);
				}
			} 
		}
		return null;
	}
	@Override
	public void onCacheFlag(boolean cacheFlag, RequestData requestData) {
		
	}
}
