/*
 * Posts a book id, chapter id, position and user id to checkBuyChapterUrl and reports the outcome
 * to a PositionStatListener. Every listener call echoes the constructor's values, including the
 * label and tag strings. onStart and onException lead to onError. onResult leads to onSuccess
 * whatever the reply contains.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionStatTask extends BaseRequestTask {
	public static interface PositionStatListener {
		void onSuccess(int bid, int cid, int pos, int userId, String cs, String tag);
		void onError(int bid, int cid, int pos, int userId, String cs, String tag);
	}
	
	/**
	 * The user id is kept in its own field here and sent as "userid".
	 */
	protected int bid, cid, pos, userId3;
	protected PositionStatListener listener;
	protected String label, tag;

	public PositionStatTask(Context context, int bid, int cid, int pos, int userId, PositionStatListener listener, String cs, String tag) {
		super(context, true);
		this.bid = bid;
		this.cid = cid;
		this.pos = pos;
		this.listener = listener;
		this.userId3 = userId;
		// new String throws NullPointerException when cs or tag is null, so both must be non-null.
		this.label = new String(cs);
		this.tag = new String(tag);
	}
	
	@Override
	protected void onStart(Message msg) {
		// onStart carries a failed API code (MessageWorker's WHAT_START), not the request's start.
		// Only the loading indicator is hidden, the base handling is skipped, and the listener
		// gets onError.
		super.hideLoading();
		if (null != this.listener) {
			this.listener.onError(this.bid, this.cid, this.pos, this.userId3, this.label, this.tag);
		}
	}
	
	@Override
	protected void onException(Message msg) {
		// Unlike onStart, the base exception handling runs before the listener is told.
		super.onException(msg);
		if (null != this.listener) {
			this.listener.onError(this.bid, this.cid, this.pos, this.userId3, this.label, this.tag);
		}
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser parser = (ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				json.getJSONObject("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Called even when data is missing or parsing failed, since it sits outside the try.
		if (null != this.listener) {
			this.listener.onSuccess(this.bid, this.cid, this.pos, this.userId3, this.label, this.tag);
		}
		parser.reset();
	}
	
	protected String getRequestUrl() throws ApiException {
		String url = UrlConfig.checkBuyChapterUrl;
		// A fresh local map is posted; it is separate from the base task's params.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cid", this.cid);
		params.put("bid", this.bid);
		params.put("pos", this.pos);
		params.put("userid", this.userId3);
		
		return sendPost(url, params, null);
	}

	protected String parseResponse(String response, Message msg) throws ApiException {
		return handleApiResponse(response, msg);
	}
}
