/*
 * Loads a page of recommended popular authors, optionally filtered by a search text, and returns
 * them as SquareGod objects through the inherited callback. Both constructors set the user id and
 * the start offset. The second one also sends content, URL-encoded as UTF-8. getRequestUrl targets
 * UrlConfig.plazaHotUserListUrl through requestByMode. onResult maps each data element and turns
 * its attr JSON object into a list of values.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.bean.SquareGod;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:广场 -->>>热门神作者(推荐关注)
 * 
 */
public class SquareGodRequest extends BaseRequestTask {

	private Context context8;
	/**
	 * 获取热门人物接口
	 * 
	 * @param context
	 * @param userid
	 * @param start
	 * 
	 */
	public SquareGodRequest(Context context, int userid, int start) {
		super(context);
		this.context8 = context;
		setUserId(userid);
		putParam("start", start);
	}
	
	
	public SquareGodRequest(Context context, int userid, int start, String content) {
		super(context);
		try {
			this.context8 = context;
			setUserId(userid);
			putParam("start", start);
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run.
			putParam("content", URLEncoder.encode(content,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser wrapper = (ResponseParser) msg.obj;
		try {
			JSONObject result = wrapper.getJson();
			if(result.has("data")){
				JSONArray array = result.getJSONArray("data");
				int length = array.length();
				List<SquareGod> gods = new ArrayList<SquareGod>();
				for(int i=0;i<length;i++){
					SquareGod square=new SquareGod();
					JSONObject obj = array.getJSONObject(i);
					int id = obj.isNull("id")?0:obj.getInt("id");
					square.setId(id);
					// Numeric fields that are missing or null become 0, and string fields become
					// an empty string.
					int userid = obj.isNull("userid")?0:obj.getInt("userid");
					square.setUserid(userid);
					String nickname = obj.isNull("nickname")?"":obj.getString("nickname");
					square.setNickname(nickname);
					int workNum = obj.isNull("work_num")?0:obj.getInt("work_num");
					square.setWork_num(workNum);
					ArrayList<String> keys = new ArrayList<>();
					// Like the other fields, a missing or null attr is defaulted to an empty
					// string.
					String attr = obj.isNull("attr")?"":obj.getString("attr");
					// attr arrives as a string holding a JSON object. An empty string or [] gives
					// an empty list. Only values are kept, in key order, so {"a":"x","b":null}
					// gives x and an empty string.
					if(!attr.equals("") && !attr.equals("[]")){
						// Any other text that is not a JSON object, such as a non-empty array,
						// throws JSONException and ends parsing of the whole page.
						JSONObject json = new JSONObject(attr);
						Iterator<String> iterator = json.keys();
						while(iterator.hasNext()){
							String key = iterator.next();
							String val = json.isNull(key)?"":json.getString(key);
							keys.add(val);
						}	
						// Both branches set attr, so every SquareGod gets a non-null list.
						square.setAttr(keys);
					}else{
						square.setAttr(keys);
					}
					String head  = obj.isNull("head")?"":obj.getString("head");
					square.setHead(head);					
					gods.add(square);
				}
				if(callback !=null){
					// Called only when data is present; an empty array yields an empty list.
					callback.onSuccess(gods, params, files);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.plazaHotUserListUrl);
		return super.requestByMode();
	}

}
