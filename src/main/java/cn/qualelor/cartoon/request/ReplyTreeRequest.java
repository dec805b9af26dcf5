/*
 * Loads a flat category list and rebuilds it as a tree of CartoonCategory objects for the
 * inherited callback. The constructor passes true to the base class and records the user id, and
 * getRequestUrl sets UrlConfig.cityListUrl before requestByMode.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表-tree
 */
public class ReplyTreeRequest extends BaseRequestTask {

	/**
	 * 构造.
	 */
	public ReplyTreeRequest(Context context,int userId) {
		super(context, true);
		setUserId(userId);
	}
	
	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			if (json.has("data")) {
				JSONArray itemsJSON = json.getJSONArray("data");
				int len = itemsJSON.length();
				Map<Integer, CartoonCategory> map=new HashMap<Integer, CartoonCategory>();
				List<CartoonCategory> list = new ArrayList<CartoonCategory>();
				for (int i = 0; i < len; i++) {
					JSONObject data = itemsJSON.getJSONObject(i);
					CartoonCategory category = new CartoonCategory();
					category.parseFromJson(data);
					// 子分类挂到已出现的父分类下，其余作为顶层或待挂载节点
					if(category.getParentId() > 0 && map.containsKey(category.getParentId())){
						CartoonCategory cc=map.get(category.getParentId());
						cc.addChild(category);
					}else{
						map.put(category.getClassId(), category);
						if(category.getParentId()==0){
							list.add(category);
						}
					}
				}
				if (callback != null) {
					callback.onSuccess(list, params, files);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Runs after the catch, so the parser is also reset after a JSONException.
		response.reset();
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.cityListUrl);
		return requestByMode();
	}

}
