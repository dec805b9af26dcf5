/*
 * Loads one page of works inside a theme, optionally filtered by a search text. Both constructors
 * send id and start, and the second also sends content URL-encoded as UTF-8. getRequestUrl targets
 * plazaThemeWorksUrl. onResult builds a map with start, end, title, theme_id, bookid, book_type
 * and, when present, a SquareThemeWork list, then calls the inherited callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareThemeWork;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题详情
 *
 */
public class SquareThemeWorksRequest  extends BaseRequestTask{

	
	
	
	public SquareThemeWorksRequest(Context context, int userid, int id,int start) {
		super(context);
		
		setUserId(userid);
		
		putParam("id", id);
		putParam("start", start);
		
	}
	/**
	 * 搜索专题的作品
	 */
	public SquareThemeWorksRequest(Context context, int userid, int id,int start,String content) {
		super(context);
		
		try{
			
		
		setUserId(userid);
		
		putParam("id", id);
		putParam("start", start);
		
			// UTF-8 is a charset every Java platform must support, so the catch below is not
			// reached in practice. A space in content is sent as "+".
			putParam("content", URLEncoder.encode(content,"UTF-8"));
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		JSONObject jo;
		try {
			jo = rp.getJson();
			Map<String, Object> map = new HashMap<String, Object>();
			List<SquareThemeWork> list = new ArrayList<SquareThemeWork>();
			
			if(jo.has("data")){
				JSONObject datajo = jo.getJSONObject("data");
				
                if(! datajo.isNull("userid")){
                	
    				
    				int userid = datajo.getInt("userid");
				}
				// Each header value falls back to 0 or "" when missing or null, so a present key
				// never maps to null. The title is read from theme_title.
				map.put("start", datajo.isNull("start")?0:datajo.getInt("start"));
				map.put("end", datajo.isNull("end")?0:datajo.getInt("end"));
				map.put("title", datajo.isNull("theme_title")?"":datajo.getString("theme_title"));
				
				map.put("theme_id", datajo.isNull("theme_id")?0:datajo.getInt("theme_id"));
				map.put("bookid", datajo.isNull("bookid")?0:datajo.getInt("bookid"));
				map.put("book_type", datajo.isNull("book_type")?0:datajo.getInt("book_type"));
				
	     		     
				
				// When the inner data array is absent the map carries no "list" key, even though
				// list was created above.
				if(datajo.has("data")){
					
					JSONArray authors = datajo.getJSONArray("data");
					
					
					for(int j=0,len=authors.length();j<len;j++){
						JSONObject joo = authors.getJSONObject(j);
						SquareThemeWork stw = new SquareThemeWork();
						// Userid is filled from the author's "userid" key.
						stw.setUserid(joo.isNull("userid")?0:joo.getInt("userid"));
						stw.setAuthor(joo.isNull("author")?"":joo.getString("author"));
						// Numeric fields default to 0 and text fields to "". A value that getInt
						// can't read as a number throws, which abandons the whole page.
						stw.setPraise(joo.isNull("praise")?0:joo.getInt("praise"));
						stw.setContent(joo.isNull("content")?"":joo.getString("content"));
						stw.setThumb(joo.isNull("thumb")?"":joo.getString("thumb"));
						stw.setComment_num(joo.isNull("comment_num")?0:joo.getInt("comment_num"));
						stw.setId(joo.isNull("id")?0:joo.getInt("id"));
						stw.setShare_count(joo.isNull("share_count")?0:joo.getInt("share_count"));
						stw.setW(joo.isNull("w")?0:joo.getInt("w"));
						stw.setH(joo.isNull("h")?0:joo.getInt("h"));
						stw.setPage_count(joo.isNull("page_count")?0:joo.getInt("page_count"));
						stw.setSrc_server_id(joo.isNull("src_server_id")?0:joo.getInt("src_server_id"));
						stw.setHead(joo.isNull("head")?"":joo.getString("head"));
						
						list.add(stw);
					}
					
					map.put("list", list);
				}
				// Runs only when the reply has a data object; a JSONException anywhere above skips
				// it.
				if(super.callback!=null)super.callback.onSuccess(map, params, files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		this.setUrl(UrlConfig.plazaThemeWorksUrl);
		return super.requestByMode();
	}

	

}
