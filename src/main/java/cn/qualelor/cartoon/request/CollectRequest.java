/*
 * Sends one of two signed GET requests for a book. In MODE_BOOK it is a count request carrying the
 * session code. Otherwise it carries the user id, and the response's data.time is copied to the
 * matching collected book. onResult expects msg.obj to be the parser built by handleApiResponse
 * and resets it when done.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectRequest extends BaseRequestTask {
	
	static final public int MODE_BOOK = 0;
	static final public int MODE_USER = 1;
	
	private String sessionCode;
	
	protected int bookId;
	protected int userId;
	protected int mode;
	
	public CollectRequest(Context context, int bookId, int userId, int mode) {
		super(context);
		this.bookId = bookId;
		this.userId = userId;
		this.mode = mode;
		// The app's unique id, sent as the code parameter in MODE_BOOK.
		this.sessionCode = new String(getAppContext().getUniqueId());
	}
	
	@Override
	protected void onStart(Message msg) {
		
	}
	
	@Override
	protected void onException(Message msg) {
	}
	
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		
		ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			if (json.has("data")) {
				JSONObject datas = json.getJSONObject("data");
				if (mode != MODE_BOOK && datas.has("time")) {
					// A null entry skips the time update, but the update-status check below still
					// runs.
					BookCacheEntry bookInfo = CollectManager2.findCollect(bookId);
					if (bookInfo != null)
						bookInfo.setLocalTime(datas.getLong("time"));
					
					if ( !CollectManager2.hasUpdates() ) {
						// Triggered only when CollectManager2 reports no pending updates.
						CollectManager2.statusReporter.trigger(getContext(), 2);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after a JSONException too, since the catch only logs.
		parser.reset();
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		String url;
		
		if ( mode == MODE_BOOK ) {
			url = UrlConfig.apiPhpUrlAlt;
			// The signed map must hold the same values as the query string: id, modelid 12 and
			// code.
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("id", bookId);
			param.put("modelid", 12);
			param.put("code", sessionCode);
			String sign = QuickAsy.getSign(param);
			
			url = fetchGet( url + "?op=rgcount&id=" + bookId + "&modelid=12&code=" + sessionCode + "&sign=" + sign );
		} else {
			// Set while building the URL, before the request is sent or answered.
			CollectFragment.needRefresh = true;
			url = UrlConfig.hitCollectUrl;
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("userid", userId);
			param.put("bid", bookId);
			String sign = QuickAsy.getSign(param);
			
			url = fetchGet( url + "?userid=" + userId + "&bid=" + bookId + "&sign=" + sign );
		}
		
		return url;
	}
	
	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return handleApiResponse(response, msg);
	}
	
}
