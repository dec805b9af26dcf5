/*
 * Fetches a page of book entries for one user, starting at an offset, and hands them to a
 * BookListListener. The constructor stores the user id, the offset and the listener. getRequestUrl
 * builds the GET address from them, and onResult parses the JSON reply carried in the message into
 * ComicInfo objects. The listener is called only when the reply has a top-level "data" object, and
 * a JSONException ends parsing without any callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ComicInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings(value = { "rawtypes", "unchecked" })
public class BookListRequest extends BaseRequestTask {

	private int userId;
	private int start;
	private BookListListener listener;
	
	/**
	 * 构造.
	 */
	public BookListRequest(Context context,int userId,
						   int start,BookListListener listener) {
		super(context);
		this.userId = userId;
		this.start = start;
		this.listener = listener;
	}
	
	@Override
	protected void onResult(Message message) {
		super.onResult(message);
		
		ResponseParser response = (ResponseParser) message.obj;
		try {
			JSONObject json = response.getJson();
			int end = start;
			List<ComicInfo> list = null;
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				// "end" is read as a string and then parsed, so a number 20 or a string "20" both
				// give 20; a null "end" gives 0.
				end=Integer.parseInt(data.isNull("end") ? "0" : data.getString("end"));
				if(data.has("data")){
					JSONArray itemsJSON = data.getJSONArray("data");
					// The list is created only when the nested "data" array exists; otherwise the
					// listener receives null rather than an empty list.
					list = new ArrayList<ComicInfo>();
					
					int len = itemsJSON.length();
					for (int i = 0; i < len; i++) {
						JSONObject item = itemsJSON.getJSONObject(i);
						ComicInfo comicInfo=new ComicInfo();
						comicInfo.setId(item.isNull("id") ? 0 : item.getInt("id"));
						comicInfo.setTitle(item.isNull("bookid") ? "" : item.getString("bookid"));
						comicInfo.setAuthor(item.isNull("title") ? "" : item.getString("title"));
						comicInfo.setDescription(item.isNull("thumb") ? "" : item.getString("thumb"));
						comicInfo.setCoverUrl(item.isNull("description") ? "" : item.getString("description"));
						comicInfo.setTags(item.isNull("author") ? "" : item.getString("author"));
						comicInfo.setStatus(item.isNull("gx_type") ? 0 : item.getInt("gx_type"));
						comicInfo.setUpdateTime(item.isNull("updatetime") ? 0 : item.getLong("updatetime"));
						comicInfo.setRating(item.isNull("update_chapter_name") ? "" : item.getString("update_chapter_name"));
						comicInfo.setCategory(item.isNull("views") ? "" : item.getString("views"));
						list.add(comicInfo);
					}
				}
				if(listener != null ){
					listener.onResult(start, end, list);
				}
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected String getRequestUrl() throws ApiException {
		// For userId 5 and start 20 this appends "&userid=5&start=20&ui_id=0&ui=0" to the base
		// address.
		String url = UrlConfig.matrialsUrl+"&userid="+userId+"&start="+start+"&ui_id=0&ui=0";
		return fetchGet(url);
	}
	
	@Override
	protected String handleResponse(String jsonString, Message message) throws ApiException {
		return super.handleResponse(jsonString, message);
	}
	
	/**
	 * 书籍列表回调 
	 */
	public interface BookListListener{
		
		void onResult(int start,int end,List<ComicInfo> comicInfos);
		
	}

}
