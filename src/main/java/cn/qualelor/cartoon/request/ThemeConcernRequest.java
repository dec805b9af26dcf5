/*
 * Asks whether the user follows a theme. The constructor sends id, type and start, with ui fixed
 * to SquareThemeActivity and ui_id 0, and getRequestUrl targets concernStatusUrl. onResult passes
 * start, id and is_concern from the reply's data object to the inherited callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConcernRequest  extends BaseRequestTask{

	
	
	
	public ThemeConcernRequest(Context context, int userid, int id,int type,int start) {
		super(context);
		
		setUserId(userid);
		
		putParam("id", id);
		putParam("type", type);
		putParam("start", start);
		putParam("ui", "SquareThemeActivity");
		putParam("ui_id", 0);
		
	}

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
				
                if(! datajo.isNull("userid")){
                	
    				
    				int userid = datajo.getInt("userid");
				}
                
				map.put("start", datajo.isNull("start")?0:datajo.getInt("start"));
				map.put("id", datajo.isNull("id")?0:datajo.getInt("id"));
				// Each value falls back to 0 when missing or null, so a reply without is_concern
				// reads as 0.
				map.put("is_concern", datajo.isNull("is_concern")?0:datajo.getInt("is_concern"));
				
				
				// Runs only when the reply has a data object; a JSONException above skips it.
				if(super.callback!=null)super.callback.onSuccess(map, params, files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		this.setUrl(UrlConfig.concernStatusUrl);
		return super.requestByMode();
	}

	

}
