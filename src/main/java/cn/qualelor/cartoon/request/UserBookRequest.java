/*
 * Posts userid and bid as form parameters to the view history URL through sendPost. The response
 * goes through handleApiResponse. onResult only reads the data object, if any, then resets the
 * parser, so nothing is passed back to a caller.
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

public class UserBookRequest extends BaseRequestTask {
	private int bookId;
	private int userId;
	
	public UserBookRequest(Context context, int userId, int bookId) {
		super(context);
		this.bookId = bookId;
		this.userId = userId;
	}
	
	@Override
	protected void onStart(Message msg) {
		
	}
	
	@Override
	protected void onException(Message msg) {
		super.onException(msg);
	}
	
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		
		ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				// The result is not kept; a data value that is not an object throws JSONException,
				// which is only logged.
				json.getJSONObject("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs after a JSONException as well, since the catch only logs.
		parser.reset();
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		String api = UrlConfig.addViewHistoryUrl;
		Map<String,Object> params = new HashMap<String,Object>();
		
		params.put("userid", userId);
		params.put("bid", bookId);
		
		return sendPost(api, params, null);
	}
	
	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return handleApiResponse(response, msg);
	}

	
}
