/*
 * Fetches a user's order records page by page from UrlConfig.userCoinCheckDetailUrl. The
 * constructor stores every query value with putParam, and getRequestUrl sets the address before
 * calling requestByMode. onResult builds a map of the reply's paging values and a list of
 * SyncRecord objects. It hands that map, together with the inherited params and files, to the
 * inherited callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.SyncRecord;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单记录列表
 */
public class OrderRecordRequest extends BaseRequestTask {
	
	
	/**
	 * 构造.
	 */
	public OrderRecordRequest(Context context,int userId,int start) {
		super(context);
		// userid and start come from the caller; ui_id and ui are set to 0.
		putParam("userid", userId);
		putParam("start", start);
		putParam("ui_id", 0);
		putParam("ui", 0);
	}

	@Override
	protected void onResult(Message message) {
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			Map<String, Object> map=new HashMap<String, Object>();
			if(json.has("data")){
				JSONObject data = json.getJSONObject("data");
				
				int userid=data.isNull("userid") ? 0:data.getInt("userid");
				if(userid>0){
				}
				// start and end are taken from the reply, not from the constructor argument; a
				// null value gives 0.
				int start=data.isNull("start") ? 0:data.getInt("start");
				map.put("start", start);
				int end=data.isNull("end") ? 0:data.getInt("end");
				map.put("end", end);
				// The "list" key is added only when the nested array exists, so a callback must
				// allow it to be missing. For a reply with start 20, end 40 and two entries, the
				// map holds start=20, end=40 and a list of two records.
				if (data.has("data")) {
					JSONArray itemsJSON = data.getJSONArray("data");
					ArrayList<SyncRecord> list=new ArrayList<SyncRecord>();
					
					int len = itemsJSON.length();
					for (int i = 0; i < len; i++) {
						JSONObject user = itemsJSON.getJSONObject(i);
						
						SyncRecord syncRecord=new SyncRecord();
						
						String description=user.isNull("description") ? "":user.getString("description");
						syncRecord.setRemark(description);
						String goods_name=user.isNull("goods_name") ? "":user.getString("goods_name");
						syncRecord.setCoverName(goods_name);
						int goods_count=user.isNull("goods_count") ? 0:user.getInt("goods_count");
						syncRecord.setPage(goods_count);
						int price=user.isNull("price") ? 0:user.getInt("price");
						syncRecord.setTotal(price);
						long committime=user.isNull("committime") ? 0:user.getLong("committime");
						syncRecord.setCreatedAt(committime);
						String order_sn=user.isNull("order_sn") ? "":user.getString("order_sn");
						syncRecord.setToken(order_sn);
						int coin=user.isNull("coin") ? 0:user.getInt("coin");
						syncRecord.setRetryCount(coin);
						int coin_extra=user.isNull("coin_extra") ? 0:user.getInt("coin_extra");
						syncRecord.setVersion(coin_extra);
						
						list.add(syncRecord);
					}
					map.put("list", list);
				}
				
				if(callback != null ){
					callback.onSuccess(map, params, files);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.userCoinCheckDetailUrl);
		return requestByMode();
	}

}
