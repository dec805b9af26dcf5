/*
 * Fetches one page address by type with a GET to srcServerUrl and reports through its own
 * UrlCallback. onStart and onException both pass UrlConfig.cdnBaseUrl to onUrlError. onResult
 * passes data.url to onUrlLoaded, or "" when data has no url.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PageUrlRequest extends BaseRequestTask{
	
	
	
	public interface UrlCallback{
		void onUrlLoaded(String url);
		void onUrlError(String host);
	}
	
	
	protected int type;
	/**
	 * Hides the callback field of BaseRequestTask, so the handlers here reach only this
	 * UrlCallback.
	 */
	protected UrlCallback callback;
	
	public PageUrlRequest(Context context ,int type,UrlCallback callback){
		super(context );
		this.type = type;
		this.callback = callback;
	}
	@Override
	protected void onStart(Message msg){
		
		
		if(callback!=null)callback.onUrlError(UrlConfig.cdnBaseUrl);
	}
	
	@Override
	protected void onException(Message msg) {
		
		
		if(callback!=null)callback.onUrlError(UrlConfig.cdnBaseUrl);
	}
	
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		
		JSONObject jo;
		try {
			jo = rp.getJson();
			String url = "";
			// With no data key, onResult calls neither callback method.
			if(jo.has("data")){
				JSONObject json = jo.getJSONObject("data");
				url = json.has("url")?json.getString("url"):"";
				if(callback!=null)callback.onUrlLoaded(url);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sits after the try/catch, so the parser is reset even when parsing threw.
		rp.reset();
		
	}


	@Override
	protected String getRequestUrl() throws ApiException {
		
		// type is the only query parameter. For example, type 2 gives srcServerUrl + "?type=2".
		String url  =  UrlConfig.srcServerUrl + "?type="+type;
		return super.fetchGet(url) ;
	}


	@Override
	protected String handleResponse(String url, Message msg) throws ApiException {
		return super.handleResponse(url, msg);
	}
	
}
