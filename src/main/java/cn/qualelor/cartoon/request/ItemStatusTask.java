/*
 * Sends an id and a type to the delete-plaza-concern endpoint and passes the id the server
 * returns, in a map, to the shared callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消关注: the counterpart of PostFollowRequest. The callback gets a map holding the "id" the
 * server returns.
 */
public class ItemStatusTask extends BaseRequestTask {
	public ItemStatusTask(Context context, int uid, int pid, int type) {
		super(context);
		setUserId(uid);
		setRequestMode(true);
		putParam("id", pid);
		putParam("type", type);
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		try {
			JSONObject json = ((ApiResponse.ResponseParser) msg.obj).getJson();
			// The callback is reached only when "data" is present and is an object. An absent key
			// means no callback, and a non-object makes getJSONObject throw, which is caught and
			// printed.
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				Map<String, Object> datas = new HashMap<String, Object>();
				// A null or missing "id" becomes 0.
				datas.put("id", data.isNull("id") ? 0 : data.getInt("id"));
				if (callback != null) {
					callback.onSuccess(datas, params, files);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.deleteMyPlazaConcernUrl);
		return requestByMode();
	}
}
