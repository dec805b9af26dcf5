/*
 * Loads the available tags for a target, marks the ones the user already has, and delivers them as
 * ResourceMapper objects through the inherited callback. The constructor sends type, a 1 or 0 self
 * flag and target_id with the user id. onResult builds the list from type_data and indexes it by
 * label id. It then uses the self array to flag matching tags and move them to the front.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ResourceMapper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:获取标签
 * 
 */
public class TagListRequest extends BaseRequestTask {

	public TagListRequest(Context context,int userId,int targetId,int  type,boolean self,boolean requestContacts) {
		// requestContacts is passed straight to the two-argument BaseRequestTask constructor.
		super(context, requestContacts);
		setUserId(userId);
		putParam("type", type);
		putParam("self", self?1:0);
		putParam("target_id", targetId);
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser wrapper = (ResponseParser)msg.obj;
		try {
			JSONObject response = wrapper.getJson();
			if(response.has("data")){
				JSONObject data = response.getJSONObject("data");
				Map<Integer, ResourceMapper> sysLabelMap = new HashMap<>();
				List<ResourceMapper> infoList = new ArrayList<>();
				if(data.has("data")){
					JSONObject obj  = data.getJSONObject("data");
					if(obj.has("type_data")){
						// getString returns the text of the value, whether it is an array or text
						// holding one, and that text is parsed again here.
						JSONArray typeData = new JSONArray(obj.getString("type_data"));
						int typeDataLen = typeData.length();
						for(int i=0;i<typeDataLen;i++){
							JSONObject typeDataObj = typeData.getJSONObject(i);
							ResourceMapper mapper = new ResourceMapper();
							int label_id = typeDataObj.isNull("label_id")?0:typeDataObj.getInt("label_id");
							mapper.setLabelId(label_id);
							String labelName = typeDataObj.isNull("labelname")?"":typeDataObj.getString("labelname");
							mapper.setLabelName(labelName);
							String iamgUrl =  typeDataObj.isNull("pic_url")?"":typeDataObj.getString("pic_url");
							mapper.setPicUrl(iamgUrl);
							// A repeated label_id replaces the map entry, but both mappers stay in
							// infoList, and only the later one can be moved by the self loop.
							sysLabelMap.put(mapper.getLabelId(), mapper);
							infoList.add(mapper);
						}
					}
					
					if(obj.has("self")){
						JSONArray selflabel = new JSONArray(obj.getString("self"));
						int selfLabelLen = selflabel.length();
						// 倒序遍历，把用户自己的标签依次移到列表最前
						for(int j = selfLabelLen-1;j>-1;j--){
							JSONObject labelObj = selflabel.getJSONObject(j);
							int selfLabelId = labelObj.isNull("label_id")?0:labelObj.getInt("label_id");
							// Self labels not found in type_data are skipped. With self [3,7], 7
							// moves to the front first and then 3, giving 3, 7 and then the rest.
							if(sysLabelMap.containsKey(selfLabelId)){
								ResourceMapper mapper  = sysLabelMap.get(selfLabelId);
								// Own tags are marked by setting gender to 1.
								mapper.setGender(1);
								infoList.remove(mapper);
								infoList.add(0, mapper);
							}
						}
					}
				}
				if(callback!= null){
					// Called whenever data is present, even if the inner data is missing, and then
					// with an empty list.
					callback.onSuccess(infoList, params, files);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		wrapper.reset();
	}



	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.selfTagListUrl);
		return super.requestByMode();
	}
	
}
