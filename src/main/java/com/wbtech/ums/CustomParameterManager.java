/*
 * Fetches custom parameters for this app's key from the server, but only on an available Wi-Fi
 * connection, and stores each one in shared preferences. The request body is a JSON object holding
 * appKey. In the reply, reply.parameters is an array of key/value objects, and each one is written
 * with SharedPrefUtil.setValue.
 */
package com.wbtech.ums;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomParameterManager {
	Context context;

	public CustomParameterManager(Context context) {
		this.context = context;
	}

	public void getParameters() {
		JSONObject json = new JSONObject();
		try {
			json.put("appKey", AppInfo.getAppKey(context));

			// With no network, or on a network that is not Wi-Fi, nothing is sent and the stored
			// values stay unchanged.
			if (CommonUtil.isNetworkAvailable(context)
					&& CommonUtil.isNetworkTypeWifi(context)) {

				String msgTypeUrl = UmsConstants.BASE_URL
						+ "/getAllparameters";
				MyMessage message = NetworkUtil.Post(msgTypeUrl, json.toString());
				try {
					CobubLog.d("UMSAgent", CustomParameterManager.class, message.getMsg());
					// A malformed reply, or one without a reply object, raises JSONException,
					// which is logged. Entries written before a failing element stay stored.
					JSONObject obj = new JSONObject(message.getMsg());
					obj = obj.getJSONObject("reply");
					if (obj.has("parameters")) {
						JSONArray array = obj.getJSONArray("parameters");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(
									context);
							sharedPrefUtil.setValue(object.getString("key"),
									object.getString("value"));
						}
					}
				} catch (JSONException e) {
					CobubLog.e("UMSAgent", e);
				}
			}
		} catch (JSONException e) {
			CobubLog.e("UMSAgent", e);
		}
	}
}
