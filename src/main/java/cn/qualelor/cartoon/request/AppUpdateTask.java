/*
 * Asks the server whether a newer app version exists and reports the answer to an
 * AppUpdateListener. The current version number and an OS string are kept in a CartoonItem, with
 * the number in cartoonId and the OS in title. Only the number goes into the GET URL. onStart and
 * onException both pass the raw message to onResponse. onResult reads the first element of the
 * data array and calls onUpdateAvailable with a filled CartoonItem when it has an id, and
 * onNoUpdate otherwise.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.CartoonItem;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateTask extends BaseRequestTask {
	public static interface AppUpdateListener {
		void onResponse(Message msg, CartoonItem version);
		void onNoUpdate(CartoonItem version);
		void onUpdateAvailable(CartoonItem version, CartoonItem update);
	}
	
	/**
	 * Holder for the installed version; the same object is passed to every listener call.
	 */
	private CartoonItem version = new CartoonItem();
	private AppUpdateListener listener;
	
	public AppUpdateTask(Context context, int version, String os, AppUpdateListener listener) {
		super(context, true);
		this.version.setCartoonId(version);
		this.version.setTitle(os);
		this.listener = listener;
	}

	@Override
	protected void onStart(Message msg) {
		super.onStart(msg);
		if (null != this.listener) {
			// onStart and onException both call onResponse, so a listener tells them apart only by
			// the Message it gets.
			this.listener.onResponse(msg, this.version);
		}
	}
	@Override
	protected void onException(Message msg) {
		super.onException(msg);
		if (null != this.listener) {
			this.listener.onResponse(msg, this.version);
		}
	}
	
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser parser = (ResponseParser) msg.obj;
		try {
			JSONObject json = parser.getJson();
			// When the reply has no data key, no listener method is called at all.
			if (json.has("data")) {
				// Only the first entry is read; an empty array throws JSONException and ends in
				// onNoUpdate.
				JSONObject obj = json.getJSONArray("data").getJSONObject(0);
				if (obj.has("id")) {
					CartoonItem item = new CartoonItem();
					item.setCartoonId(obj.getInt("id"));
					// Missing fields fall back to an empty string or zero; for example, no
					// package_size gives a chapter count of 0.
					item.setTitle(obj.has("version_name") ? obj.getString("version_name") : "");
					item.setCover(obj.has("url") ? obj.getString("url") : "");
					item.setUpdateTime(obj.has("time") ? obj.getLong("time") : 0L);
					item.setLastChapter(obj.has("package_name") ? obj.getString("package_name") : "");
					item.setChapterCount(obj.has("package_size") ? obj.getInt("package_size") : 0);
					if (null != this.listener) {
						this.listener.onUpdateAvailable(this.version, item);
					}
				} else {
					if (null != this.listener) {
						this.listener.onNoUpdate(this.version);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (null != this.listener) {
				this.listener.onNoUpdate(this.version);
			}
		}
		// Runs on both the normal and the exception path, because the catch block does not return.
		parser.reset();
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		super.getRequestUrl();
		StringBuilder b = new StringBuilder();
		// For example, version 42 gives checkAppVersionUrl followed by "?version=42"; the OS
		// string is not added.
		b.append(UrlConfig.checkAppVersionUrl).append("?version=").append(this.version.getCartoonId());
		return fetchGet(b.toString());
	}

	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return super.handleApiResponse(response, msg);
	}

}
