/*
 * Requests a list of entries for a user from the UrlConfig.sameWorksUrl address and passes them to
 * a ColleagueApi.ColleagueLoadCallback. The constructor records the user id through setUserId.
 * setCallback has to be called before the result arrives for anything to be delivered. onResult
 * copies each array entry into a PageDownloadInfo, while onStart and onException report onFailed.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.PageDownloadInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.ColleagueApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListRequest extends BaseRequestTask {
	
	private ColleagueApi.ColleagueLoadCallback loadCallback;

	/**
	 * 构造.
	 */
	public NoticeListRequest(Context context,int userId) {
		super(context);
		setUserId(userId);
	}

	public void setCallback(ColleagueApi.ColleagueLoadCallback callback) {
		this.loadCallback = callback;
	}

	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			// Stays null when the reply's "data" object has no nested "data" array, and the
			// callback then receives null.
			ArrayList<PageDownloadInfo> list=null;
			if(json.has("data")){
				JSONObject data = json.getJSONObject("data");
				if (data.has("data")) {
					
					JSONArray itemsJSON = data.getJSONArray("data");
					list = new ArrayList<PageDownloadInfo>();
					
					int len = itemsJSON.length();
					for (int i = 0; i < len; i++) {
						
						JSONObject book = itemsJSON.getJSONObject(i);
						
						PageDownloadInfo noticeInfo=new PageDownloadInfo();
						// When a key is missing or null, a number reads as 0 and text as an empty
						// string; a value that cannot be converted throws JSONException and ends
						// parsing without a callback.
						int id=book.isNull("id") ? 0:book.getInt("id");
						noticeInfo.setPageIndex(id);
						int userid=book.isNull("userid") ? 0:book.getInt("userid");
						noticeInfo.setTotalPages(userid);
						int work_id=book.isNull("work_id") ? 0:book.getInt("work_id");
						noticeInfo.setLoadedPages(work_id);
						String event_time=book.isNull("event_time") ? "":book.getString("event_time");
						noticeInfo.setTitle(event_time);
						int author_id=book.isNull("author_id") ? 0:book.getInt("author_id");
						noticeInfo.setStatus(author_id);
						String author_name=book.isNull("author_name") ? "":book.getString("author_name");
						noticeInfo.setPath(author_name);
						String thumb=book.isNull("thumb") ? "":book.getString("thumb");
						noticeInfo.setUrl(thumb);
						int src_server_id=book.isNull("src_server_id") ? 0:book.getInt("src_server_id");
						noticeInfo.setPriority(src_server_id);
						
						list.add(noticeInfo);
					}
				}
				// Only reached when the top-level "data" object exists, so a reply without it
				// produces no callback at all.
				if (loadCallback != null) {
					loadCallback.onLoaded(list);
				}
			}
			
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		// setUrl comes before requestByMode so that the call is made against this address.
		setUrl(UrlConfig.sameWorksUrl);
		return requestByMode();
	}
	
	/**
	 * This override does not call super.onStart. It signals onFailed at start as well as on
	 * exception.
	 */
	@Override
	protected void onStart(Message message) {
		if (loadCallback != null) {
			loadCallback.onFailed();
		}
	}
	
	@Override
	protected void onException(Message message) {
		super.onException(message);
		if (loadCallback != null) {
			loadCallback.onFailed();
		}
	}
}
