/*
 * Searches themes by text, one page at a time. The constructor sends the UTF-8 URL-encoded text,
 * start, the caller's ui name and ui_id 0, and getRequestUrl targets searchPlazaThemeListUrl.
 * onResult copies userid, content, start, end and cdn from the reply into a map. It adds a
 * ProfileInfo list when an inner data array exists and passes the map to the inherited callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.ProfileInfo;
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

public class TagSearchRequest  extends BaseRequestTask{
	
	
	
	public TagSearchRequest(Context context, int userid, String content,int start,
			String ui) {
		super(context);
		
		try{
			setUserId(userid); 
			
			// The encode runs first, so if it threw, start, ui and ui_id would not be put either.
			// Every Java platform supports UTF-8, so this does not happen in practice.
			putParam("content",URLEncoder.encode(content, "UTF-8") );
			putParam("start", start);
			putParam("ui", ui);
			putParam("ui_id", 0);
			
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
	}
	/**
	 * 专辑搜索结果
	 */
	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		JSONObject jo;
		try {
			jo = rp.getJson();
			
			Map<String, Object> map = new HashMap<String, Object>();
			
			if(jo.has("data")){
				JSONObject datajo = jo.getJSONObject("data");
				
				// Unlike the browse request, start here comes from the reply, not from the
				// constructor. Missing values become 0 or "".
				map.put("userid", datajo.isNull("userid")?0:datajo.getInt("userid"));
				map.put("content", datajo.isNull("content")?"":datajo.getString("content"));
				map.put("start", datajo.isNull("start")?0:datajo.getInt("start"));
				map.put("end", datajo.isNull("end")?0:datajo.getInt("end"));
				map.put("cdn", datajo.isNull("cdn")?"":datajo.getString("cdn"));
				
				
				if(datajo.has("data")){
					
					JSONArray authors = datajo.getJSONArray("data");
					List<ProfileInfo>menus= new ArrayList<ProfileInfo>();
					
					for(int j=0,len=authors.length();j<len;j++){
						JSONObject joo = authors.getJSONObject(j);
						ProfileInfo detail = new ProfileInfo();
						// A theme is kept in ProfileInfo's slots, as ThemeListAdapter reads it: id as user id, title
						// as nickname, thumb as avatar, work count as age, introduction as birthday.
						
						
						detail.setUserId(joo.isNull("id")?0:joo.getInt("id"));
						detail.setNickname(joo.isNull("title")?"":joo.getString("title"));
						detail.setCity(joo.isNull("label_id")?"":joo.getString("label_id"));
						// Reads the creat_time key into the email slot.
						detail.setEmail(joo.isNull("creat_time")?"":joo.getString("creat_time"));
						detail.setAvatar(joo.isNull("thumb")?"":joo.getString("thumb"));
						detail.setSignature(joo.isNull("labelname")?"":joo.getString("labelname"));
						
						// A non-numeric value here throws JSONException, which abandons the page
						// and skips the callback.
						detail.setAge(joo.isNull("work_num")?0:joo.getInt("work_num"));
						detail.setGender(joo.isNull("bookid")?0:joo.getInt("bookid"));
						detail.setFollowCount(joo.isNull("book_type")?0:joo.getInt("book_type"));
						detail.setBirthday(joo.isNull("introduction")?"":joo.getString("introduction"));
						
						menus.add(detail);
					}
					
					map.put("list", menus);
				}
				// Reached only when the reply has a data object. Without an inner data array the
				// map has no "list" key.
				if(super.callback!=null)super.callback.onSuccess(map, params, files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	

	@Override
	protected String getRequestUrl() throws ApiException {
		this.setUrl(UrlConfig.searchPlazaThemeListUrl);
		return super.requestByMode();
		
	}


}
