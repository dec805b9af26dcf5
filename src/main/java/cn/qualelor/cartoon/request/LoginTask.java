/*
 * Logs a user in by posting the account, an MD5 of the password and the user id, then tells a
 * LoginListener. onSuccess is sent for any result that reaches onResult, whatever the reply holds.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends BaseRequestTask {
	public interface LoginListener {

		public void onSuccess(String account, String password, int userId);

		public void onError();

		public void onFinish(String account, String password);
	}

	private String account;
	/**
	 * Stored as given; only getRequestUrl hashes it, and the listener receives this unhashed
	 * value.
	 */
	private String password; 

	private LoginListener listener;
	private int userId;

	public LoginTask(Context context, String account, String password,
			int userId, LoginListener listener) {
		super(context);
		this.account = account;
		this.password = password;
		this.listener = listener;
		this.userId = userId;
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		if (listener != null) {
			listener.onError();
		}
	}

	/**
	 * onFinish is sent at the start and again on exception, so it can arrive more than once for
	 * one login.
	 */
	@Override
	protected void onStart(Message msg) {
		super.onStart(msg);
		if (listener != null) {
			listener.onFinish(account, password);
		}
	}

	@Override
	protected void onException(Message msg) {
		super.onException(msg);
		if (listener != null) {
			listener.onFinish(account, password);
		}
	}

	/**
	 * Returns sendPost's result for registPlatformUrl, not a URL; the password is hashed again on
	 * each call.
	 */
	@Override
	protected String getRequestUrl() throws ApiException {
		String pwd = EncryptMD5.md5(password);
		Map<String, Object> params_login = new HashMap<String, Object>();
		params_login.put("account", account);
		params_login.put("password", pwd);
		params_login.put("userid", userId);

		return sendPost(UrlConfig.registPlatformUrl, params_login,null);
	}

	@Override
	protected String handleResponse(String responseBody, Message callMsg)
			throws ApiException {
		return super.handleApiResponse(responseBody, callMsg);
	}

	/**
	 * parser.reset runs after the listener call, whether or not the JSON could be read.
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		JSONObject json;
		  ResponseParser parser = (ResponseParser) msg.obj;
		try {
			json = parser.getJson();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (listener != null) {
			listener.onSuccess(account, password, userId);
		}
		parser.reset();
	}

}
