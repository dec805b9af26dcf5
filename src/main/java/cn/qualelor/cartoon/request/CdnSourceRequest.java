/*
 * Asks for the list of source servers and turns each entry of the reply's data array into a
 * MediaItem. The constructor fixes the query, with src_server_id and ui_id at 0 and is_all and ui
 * from the caller, and getRequestUrl sends it to plazaSrcServerUrl. onResult builds a map for the
 * inherited callback and writes each entry with a non-zero src_id into the shared static
 * UrlConfig.servers table.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.MediaItem;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取CDN方接口
 */

public class CdnSourceRequest extends BaseRequestTask{
	
	public CdnSourceRequest(Context context,int userid,int is_all,String type){
		super(context );
		
		setUserId(userid);
		
		putParam("src_server_id", 0);
		putParam("is_all", is_all);
		putParam("ui", type);
		putParam("ui_id", 0);
		
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		
		ApiResponse.ResponseParser rp = (ApiResponse.ResponseParser)msg.obj;
		
		JSONObject jo;
		try {
			jo = rp.getJson();
			Map<String,MediaItem>  map = new HashMap<String, MediaItem>();
			
			if(jo.has("data")){
				
				JSONArray array = jo.getJSONArray("data");
			
				// Entries are keyed by String.valueOf(src_id), so a repeated src_id keeps only the
				// last one. Entries with no src_id all share the key "0".
				for(int i=0,len = array.length();i<len;i++){
					MediaItem source = new MediaItem();
					// As initServers keeps its entries: the cdn address as url (getServerUrl reads it), the
					// out address as name (getCdnUrl), src_id as position.
					JSONObject json = array.getJSONObject(i);
					source.setName(json.isNull("out")?"":json.getString("out"));
					source.setSelected(!json.isNull("out"));
					source.setUrl(json.isNull("cdn")?"":json.getString("cdn"));
					int id = json.isNull("src_id")?0:json.getInt("src_id");
					source.setPosition(id);
					// This runs after the out-based setSelected, so every entry ends up selected.
					source.setSelected(true);
					map.put(String.valueOf(id), source);
					// An id of 0 stays only in the callback map. For example, src_id 3 lands under
					// "3" in both maps.
					if(id!=0)UrlConfig.servers.put(String.valueOf(id), source);
				}
				
			}
			// A JSONException from any entry skips this call entirely, so the caller gets no
			// partial map.
			if(super.callback!=null)super.callback.onSuccess(map, super.params, super.files);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}


	@Override
	protected String getRequestUrl() throws ApiException {
		this.setUrl(UrlConfig.plazaSrcServerUrl);
		return super.requestByMode();
	}



	
}
