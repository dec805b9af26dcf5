/*
 * Runs a keyword search from a start offset and returns one page of results. The keyword is
 * URL-encoded as UTF-8 before it is stored, and request mode is set to false. The callback gets a
 * map holding the requested start, the server's end (0 when null or missing) and a list of
 * UserProfile objects. Each object's setters hold one result's book fields. The callback runs only
 * when the reply has data.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListTask extends BaseRequestTask {    
	/**
	 * Kept so that the result map can echo the offset this page was asked for.
	 */
	private int start = 0;
    public SearchListTask(Context context, int userId, String key, int start){
        super(context);
        setUserId(userId);
        setRequestMode(false);
        String encodedKey = "";
        try {
			// UTF-8 must be supported on every Java platform, so the catch is not expected to run;
			// a null key throws NullPointerException here. For example, "a b" becomes "a+b".
			encodedKey = URLEncoder.encode(key, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        putParam("content", encodedKey);
        putParam("start",start);
        this.start = start;
        putParam("ui_id", 0);
    }
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        try {
            JSONObject json = parser.getJson();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("start", start);
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // isNull is true for both a missing key and a JSON null, so either gives 0.
                map.put("end", data.isNull("end")? 0 : data.getInt("end"));
                // Without an inner data array the map has no list key.
                if (data.has("data")) {
                    JSONArray array = data.getJSONArray("data");
                    List<Object> list = new ArrayList<Object>();
                    int len = array.length();
                    for(int i=0;i<len;i++){
                        JSONObject object = array.getJSONObject(i);
                        UserProfile user = new UserProfile();
                        // Each result field goes to one setter, with null or missing strings
                        // stored as empty. For example, bookid goes to nickname, title to
                        // signature, author to province and views to note.
                        user.setNickname(object.isNull("bookid")? "" : object.getString("bookid"));
                        user.setAvatar(object.isNull("catid")? "" : object.getString("catid"));
                        user.setSignature(object.isNull("title")? "" : object.getString("title"));
                        user.setPhone(object.isNull("typeid")? "" : object.getString("typeid"));
                        user.setEmail(object.isNull("thumb")? "" : object.getString("thumb"));
                        user.setAddress(object.isNull("help")? "" : object.getString("help"));
                        user.setCity(object.isNull("description")? "" : object.getString("description"));
                        user.setProvince(object.isNull("author")? "" : object.getString("author"));
                        user.setZipCode(object.isNull("status_bz")? "" : object.getString("status_bz"));
                        // gx_type is read as an int with a default of 0; a non-numeric value
                        // throws and drops the whole page, so no callback is made.
                        user.setGender(object.isNull("gx_type")? 0 : object.getInt("gx_type"));
                        user.setBirthday(object.isNull("updatetime")? "" : object.getString("updatetime"));
                        user.setRemark(object.isNull("update_chapter_name")? "" : object.getString("update_chapter_name"));
                        user.setNote(object.isNull("views")? "" : object.getString("views"));
                        list.add(user);
                    }
                    map.put("list", list);
                }
                if (null != callback) {
                    callback.onSuccess(map, this.params, this.files);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.searchMatrialsListUrl);
        return requestByMode();
    }

}
