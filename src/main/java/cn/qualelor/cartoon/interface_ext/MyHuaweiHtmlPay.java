/*
 * Fetches the logged-in user's balance from the recharge endpoint and opens PayActivity with it.
 * webPay does nothing without a context, a network connection or a logged-in user; otherwise it
 * sends a GET request, and the callback reads coin and limit_coin from the nested response. A
 * failed request or a response that cannot be parsed opens no screen.
 */
package cn.qualelor.cartoon.interface_ext;

import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.CategoryTable;
import cn.qualelor.cartoon.ui.pay.PayActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MyHuaweiHtmlPay {
	Context context;
	
	public MyHuaweiHtmlPay(Context mContext) {
		context = mContext;
	}
	public void webPay(){
		if (context != null && NetworkUtils.checkNetwork(context)) {
			AppContext appContext = (AppContext) context.getApplicationContext();
			if(appContext.isUserLoggedInFlag()){
				Map<String, String> paramsMap = new HashMap<>();
				String userid = "0";
				if(appContext.isUserLoggedInFlag()){
					userid = ""+appContext.getUserId();
				}
				// The request always sends type "2" and ui_id "0".
				String type = "2";
				String ui_id = "0";
				paramsMap.put("userid", userid);
				paramsMap.put("type", type);
				paramsMap.put("ui_id", ui_id);
				OkHttpUtils.get().params(paramsMap).url(UrlConfig.rechargeOrTaskPointsUrl).build().execute(new StringCallback() {

					// Errors are ignored, so a failed request gives the user no message and no
					// PayActivity.
					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
					}
					// Kept on the callback object; it stays 0 when the response has no limit_coin.
					private int limit_coin = 0;
					@Override
					public void onResponse(String arg0, int arg1) {
						try {
							String errorCodeName = CategoryTable.class.getSimpleName();
							String jsonStr = arg0;
							Logger.logErrorWithTag(errorCodeName, jsonStr);
							JSONObject jsonObject = new JSONObject(jsonStr);
							// getString returns the data value as text whether the server sends an
							// object or a JSON-encoded string, and that text is parsed again; a
							// missing data key throws and is caught below.
							String string = jsonObject.getString("data");
							JSONObject jsonObject2 = new JSONObject(string);
							int  total_score= 0;
							int coin = 0;
							int type = 0;
							if(jsonObject2.has("type")){
								type = jsonObject2.getInt("type");
							}
							// Keys missing at any level leave their values at 0; e.g.
							// {"data":{"data":{"coin":50}}} opens PayActivity with mybalance "50"
							// and limit_coin 0.
							if(jsonObject2.has("data")){
								JSONObject object = jsonObject2.getJSONObject("data");
								if(object.has("total_score")){
									total_score = object.getInt("total_score");
								}
								if(object.has("coin")){
									coin = object.getInt("coin");
								}
								if(object.has("limit_coin")){
									limit_coin = object.getInt("limit_coin");
								}
							}
					        Intent intent = new Intent(context, PayActivity.class);
					        // mybalance goes in as a String and limit_coin as an int, so the
					        // reader must use the matching getter.
					        intent.putExtra("mybalance", ""+coin);
					        intent.putExtra("limit_coin", limit_coin);
					        context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		}
	}
	}
}
