/*
 * Loads one page of themes for the browse screen. The constructor sends home and start,
 * getRequestUrl targets plazaThemeUrl, and onResult turns the reply into a map for the inherited
 * callback. The map always carries the requested start. The end, cdn and a ProfileInfo list are
 * added only from the reply's data object.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.ProfileInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览首页
 */
public class HomeLabelListRequest  extends BaseRequestTask{

	
	
	/**
	 * Echoed into the result map under "start", because the reply's own start is never read here.
	 */
	private int start = 0;
	
	public HomeLabelListRequest(Context context, int userid,int home,int start) {
		super(context);
		
		setUserId(userid);
		
		putParam("home", home);
		putParam("start", start);
		

		this.start = start;
		
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		JSONObject jo;
		try {
			jo = rp.getJson();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("start", start);
			if(jo.has("data")){

				JSONObject datajo = jo.getJSONObject("data");
				// A missing or null end falls back to 0, and a missing or null cdn falls back to
				// the empty string.
				map.put("end", datajo.isNull("end")?0:datajo.getInt("end"));
				map.put("cdn", datajo.isNull("cdn")?"":datajo.getString("cdn"));
				// Without an inner data array the map has no "list" key, so readers must allow for
				// its absence.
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
						detail.setAvatar(joo.isNull("thumb")?"":joo.getString("thumb"));
						detail.setCity(joo.isNull("label_id")?"":joo.getString("label_id"));
						detail.setSignature(joo.isNull("labelname")?"":joo.getString("labelname"));
						detail.setEmail(joo.isNull("create_time")?"":joo.getString("create_time"));
						
						// getInt throws JSONException when a value can't be read as a number. That
						// abandons the whole page and skips the callback.
						detail.setAge(joo.isNull("work_num")?0:joo.getInt("work_num"));
						detail.setGender(joo.isNull("bookid")?0:joo.getInt("bookid"));
						detail.setFollowCount(joo.isNull("book_type")?0:joo.getInt("book_type"));
						detail.setBirthday(joo.isNull("introduction")?"":joo.getString("introduction"));
						
						menus.add(detail);
					}
					map.put("list", menus);
				}
				// Runs only when the top-level data key exists; a reply without it produces no
				// call at all.
				if(super.callback!=null)super.callback.onSuccess(map, params, files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		this.setUrl(UrlConfig.plazaThemeUrl);
		return super.requestByMode();
	}

	

}
