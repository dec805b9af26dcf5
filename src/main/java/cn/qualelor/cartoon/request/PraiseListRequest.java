/*
 * Loads a page of praise entries for a user and passes them to the inherited callback as a map.
 * The constructor records the user id, the start offset and the common parameters. setType then
 * chooses between two addresses; because type starts at 0 and getRequestUrl sets an address only
 * for 1 or 2, setType needs to be called before the task runs. onResult reads "end" and, when
 * present, builds a list of PraiseListItem objects, each with optional level and title
 * sub-objects.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞列表
 */
public class PraiseListRequest extends BaseRequestTask {
	
	/** 类型，决定请求地址（1 或 2） */
	private int type;

	/**
	 * 构造.
	 */
	public PraiseListRequest(Context context, int userId, int start) {
		super(context);
		setUserId(userId);
		putParam("start", start);
		putCommonParams();
	}

	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			Map<String, Object> map = new HashMap<>();
			JSONObject json = response.getJson();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				// end must be read here, because the loop below reuses the data variable for each
				// entry, after which it no longer points at the page object.
				int end=data.isNull("end") ? 0:data.getInt("end");
				map.put("end", end);
				if(data.has("data")) {
					List<PraiseListItem> list=new ArrayList<PraiseListItem>();
					JSONArray itemsJSON = data.getJSONArray("data");
					int len=itemsJSON.length();
					for (int i = 0; i <len; i++) {
						data=itemsJSON.getJSONObject(i);
						
						PraiseListItem item=new PraiseListItem();
						int id=data.isNull("id") ? 0:data.getInt("id");
						item.setId(id);
						int userid=data.isNull("userid") ? 0:data.getInt("userid");
						item.setUserid(userid);
						String nickname=data.isNull("nickname") ? "":data.getString("nickname");
						item.setNickname(nickname);
						String head=data.isNull("head") ? "":data.getString("head");
						item.setHead(head);
						long event_time=data.isNull("event_time") ? 0:data.getLong("event_time");
						item.setEvent_time(event_time);
						int extra_id = data.isNull("extra_id") ? 0:data.getInt("extra_id");
						item.setExtra_id(extra_id);
						int target_userid=data.isNull("target_userid") ? 0:data.getInt("target_userid");
						item.setTarget_userid(target_userid);
						String target_nickname=data.isNull("target_nickname") ? "":data.getString("target_nickname");
						item.setTarget_nickname(target_nickname);
						String content=data.isNull("content") ? "":data.getString("content");
						item.setContent(content);
						String title=data.isNull("title") ? "":data.getString("title");
						item.setTitle(title);
						// This local type only shadows the field; the field that selects the
						// address is not changed by parsing.
						int type=data.isNull("type") ? 0:data.getInt("type");
						item.setType(type);
						int book_id=data.isNull("bookid") ? 0:data.getInt("bookid");
						item.setBook_id(book_id);
						
						if(!data.isNull("user_lv_title")){
							// getString returns the value's JSON text whether the server sends a
							// nested object or a JSON-encoded string, and new JSONObject parses
							// it; text that is not a JSON object throws JSONException and abandons
							// the page.
							String user_lv_extend = data.getString("user_lv_title");
							JSONObject num = new JSONObject(user_lv_extend);
							// UserLv is an inner class, so a throwaway PraiseListItem is created
							// as its enclosing instance; it is not the item being filled.
							PraiseListItem.UserLv userLv = new PraiseListItem().new UserLv();
							int exp_id=num.isNull("exp_lv_id") ? 0:num.getInt("exp_lv_id");
							userLv.setExp_lv_id(exp_id);
							String exp_title=num.isNull("exp_lv_title") ? "":num.getString("exp_lv_title");
							userLv.setExp_lv_title(exp_title);
							item.setUser_lv_title(userLv);
						}
						if(!data.isNull("user_title")){
							String user_lv_extend = data.getString("user_title");
							JSONObject num = new JSONObject(user_lv_extend);
							PraiseListItem.UserTitle userTitle = new PraiseListItem().new UserTitle();
							int titleid=num.isNull("title_id") ? 0:num.getInt("title_id");
							userTitle.setTitle_id(titleid);
							String curTitle=num.isNull("cur_title") ? "":num.getString("cur_title");
							userTitle.setCur_title(curTitle);
							item.setUser_title(userTitle);
						}
						
						
						list.add(item);
					}
					// Added only when the nested array exists; a reply with "data" but no array
					// yields a map holding only "end".
					map.put("list", list);
				}
				if (callback != null) {
					callback.onSuccess(map, params, files);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		if(type==1) {
			setUrl(UrlConfig.commentPraiseListUrl);
		} else if(type==2) {
			setUrl(ApiUrls.COMMENT_PRAISE_LIST_URL);
		}
		return requestByMode();
	}

	public void setType(int type) {
		this.type = type;
	}

}
