/*
 * Submits an invite code with the user id and this device's id to commitInviteCodeUrl. The
 * listener then gets back the trimmed code. onResult does not read the reply's contents before
 * calling the listener.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeTask extends BaseRequestTask { 
	public static interface VerifyCodeListener {
		void onResult(String code);
	}
	int userId;
	String code, device;
	VerifyCodeListener listener;
	
	public VerifyCodeTask(Context context, int userId, String code, VerifyCodeListener listener) {
		super(context, true);
		this.userId = userId;
		// Trimmed once here; trim throws NullPointerException on a null code, and the trimmed
		// value is both sent and returned.
		this.code = code.trim();
		// Read once when the task is built, not when the request is sent.
		this.device = AppUtils.getDeviceId(context);
		this.listener = listener;
	}
	
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser parser = (ResponseParser) msg.obj;
		if (null != this.listener) {
			// Called for every result without checking the reply, so it signals only that a result
			// arrived.
			this.listener.onResult(this.code);
		}
        parser.reset();
	}
	protected String getRequestUrl() throws ApiException {
		String url = UrlConfig.commitInviteCodeUrl;
		// A fresh local map; only userid, code and device are posted.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", this.userId);
		params.put("code", this.code);
		params.put("device", this.device);
        return sendPost(url, params, null);
	}

    protected String parseResponse(String response, Message msg)
            throws ApiException {
        return super.handleApiResponse(response, msg);
    }

}
