/*
 * Requests detail information for one user id from UrlConfig.editorRecommendUrl and delivers it as
 * an EditorBookDetailInfo to a UserInfoListener. onResult caches the raw reply, parses the "data"
 * object and calls the listener, then resets the parser.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.EditorBookDetailInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
@SuppressWarnings(value = { "rawtypes", "unchecked" })
public class UserInfoRequest2 extends BaseRequestTask {

	int userId;
	UserInfoListener listener;

	/**
	 * 构造.
	 * @param listener
	 */
	public UserInfoRequest2(Context context, int userid, UserInfoListener listener) {
		super(context);
		this.userId = userid;
		this.listener = listener;
	}
	
	@Override
	protected String handleResponse(String jsonString, Message message) throws ApiException {
		return super.handleResponse(jsonString, message);
	}
	
	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			// The whole reply is cached before "data" is checked, so even a reply without it is
			// stored.
			cacheResponse(12, json.toString());
			if(json.has("data")){
				JSONObject data = json.getJSONObject("data");
				EditorBookDetailInfo bookDetailInfo = new EditorBookDetailInfo();
				bookDetailInfo.parseFromJson(data);
				// The listener is optional; with none set, the reply is still parsed and cached.
				if(listener != null){
					listener.onUserInfo(bookDetailInfo);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		response.reset();
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		
		// The query starts with "?", so for user 42 the address ends in "?userid=42".
		return fetchGet(UrlConfig.editorRecommendUrl + "?userid=" + userId);
	}
	
	public interface UserInfoListener {
		
		void onUserInfo(EditorBookDetailInfo editorCartoonInfos2);
	}

}
