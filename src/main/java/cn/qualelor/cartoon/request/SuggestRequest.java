/*
 * Fetches search suggestions for typed text with a GET. Each result goes to its own
 * SuggestCallback as a TextPair, with first holding the id and second the matched text. The text
 * is kept raw and URL-encoded only when getRequestUrl builds the address. The callback runs only
 * when the reply has a data object.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.TextPair;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestRequest  extends BaseRequestTask{
	
	/**
	 * Hides the callback field inherited from BaseRequestTask, so results are delivered only here.
	 */
	private SuggestCallback callback;
	public interface SuggestCallback{
		void onSuggestionsLoaded(List<TextPair> pairs);
	}
	
	private int userId;
	private String content ;
	
	public SuggestRequest(Context context, int userid, String content,SuggestCallback callback
			) {
		super(context);
		this.userId = userid; 
		this.content = content;
		this.callback = callback;
	}
	/**
	 * 提示列表接口
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		JSONObject jo;
		try {
			jo = rp.getJson();
			// Stays null unless the inner data array exists, so the callback can receive null
			// rather than an empty list.
			List<TextPair> menus= null;
			
			if(jo.has("data")){
				JSONObject datajo = jo.getJSONObject("data");
				if(datajo.has("data")){
					
					JSONArray authors = datajo.getJSONArray("data");
					menus= new ArrayList<TextPair>();
					
					for(int j=0,len=authors.length();j<len;j++){
						JSONObject joo = authors.getJSONObject(j);
						TextPair pair = new TextPair();
						pair.setFirst(joo.isNull("id")?"":joo.getString("id"));
						pair.setSecond(joo.isNull("match")?"":joo.getString("match"));
						menus.add(pair);
					}
				}
				if(callback!=null)callback.onSuggestionsLoaded(menus);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	

	@Override
	protected String getRequestUrl() throws ApiException {
		
		String content ="";
		try {
			// Should encoding throw, the empty default is sent as content.
			content = URLEncoder.encode(this.content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The suffix begins with &, so searchPlazaTipsUrl must already carry a query string. For
		// example, userid 7 and text "ab" add "&ui=0&ui_id=0&userid=7&content=ab".
		String url  = UrlConfig.searchPlazaTipsUrl + "&ui=0&ui_id=0&userid="+userId+"&content="+content;
		
		return super.fetchGet(url);
	}




	@Override
	protected String handleResponse(String url, Message msg) throws ApiException {
		return super.handleResponse(url, msg);
	}

}
