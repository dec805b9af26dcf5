/*
 * Loads one page of popular works, keeping userId and start in fields rather than request
 * parameters. getRequestUrl builds a GET query from those fields and fetches it. onResult caches
 * the reply's "data" object, then parses its inner "data" array into SquareHotInfo items. The
 * callback receives the requested start, the reply's end and the list.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareHotInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门作品列表、好友排行榜
 */
public class SquareHotTask extends BaseRequestTask {
	private int userId;
	private int start;

	/**
	 * 
	 * 
	 * @param context
	 * @param userId
	 *            用户id
	 * @param start
	 */
	public SquareHotTask(Context context, int userId,int start) {
		super(context);
		this.userId=userId;
		this.start=start;
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser response = (ResponseParser) msg.obj;
		JSONObject json = null;
		try {
			json = response.getJson();
			Map<String, Object> retPar = new HashMap<String, Object>();
			if (json.has("data")) {
				JSONObject jd = json.getJSONObject("data");
				// Only the inner "data" object is cached. This happens before any item is parsed,
				// so a page that later fails parsing is still cached.
				cacheResponse(18, jd.toString());
				// When the reply has no "end", end falls back to the requested start: with start
				// 20 and no "end", the map holds start 20 and end 20.
				int end=jd.isNull("end") ? start : jd.getInt("end");
				// hotList stays null, not empty, when the inner "data" array is missing, and that
				// null is what the callback receives under "list".
				List<SquareHotInfo> hotList = null;
				
				if (jd.has("data")) {
					JSONArray arr = jd.getJSONArray("data");
					hotList = new ArrayList<SquareHotInfo>();
					int len = arr.length();
					for (int i = 0; i < len; i++) {
						JSONObject doc = arr.getJSONObject(i);
						SquareHotInfo hotInfo = new SquareHotInfo();
						hotInfo.setId(doc.isNull("id") ? 0 : doc.getInt("id"));
						hotInfo.setRank_id(doc.isNull("rank_id") ? 0 : doc.getInt("rank_id"));
						hotInfo.setThubm(doc.isNull("thumb") ? "" : doc.getString("thumb"));
						hotInfo.setPraise(doc.isNull("praise") ? 0 : doc.getInt("praise"));
						hotInfo.setAuthor(doc.isNull("author") ? "" : doc.getString("author"));
						hotInfo.setUserid(doc.isNull("userid") ? 0 : doc.getInt("userid"));
						hotInfo.setWidth(doc.isNull("w") ? 0 : doc.getInt("w"));
						hotInfo.setHeight(doc.isNull("h") ? 0 : doc.getInt("h"));
						hotInfo.setSrc_server_id(doc.isNull("src_server_id") ? 0 : doc.getInt("src_server_id"));
						hotInfo.setPage_count(doc.isNull("page_count") ? 0 : doc.getInt("page_count"));
						hotInfo.setDanmu_count(doc.isNull("danmu_count") ? 0 : doc.getInt("danmu_count"));
						hotInfo.setContent(doc.isNull("content") ? "" : doc.getString("content"));
						hotInfo.setHead(doc.isNull("head") ? "" : doc.getString("head"));
						hotInfo.setTitle(doc.isNull("title") ? "" : doc.getString("title"));
						hotInfo.setThid(doc.isNull("thid") ? 0 : doc.getInt("thid"));
						hotInfo.setShare_count(doc.isNull("share_count") ? 0 : doc.getInt("share_count"));
						hotInfo.setComment_num(doc.isNull("comment_num") ? 0 : doc.getInt("comment_num"));
						hotList.add(hotInfo);
					}
				}

				// The map is filled only inside this check, and start here is the value that was
				// sent, not one read back from the reply.
				if (callback != null) {
					retPar.put("start", start);
					retPar.put("end", end);
					retPar.put("list", hotList);
					callback.onSuccess(retPar, params, files);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		// With userId 5 and start 20 this appends "&userid=5&start=20&ui_id=0&ui=0" to the base
		// URL; ui_id and ui are always 0.
		String sNewst=UrlConfig.plazaHostWorksUrl+"&userid="+userId+"&start="+start+"&ui_id=0&ui=0";
		return fetchGet(sNewst);
	}

	@Override
	protected String handleResponse(String response, Message msg) throws ApiException {
		return super.handleResponse(response, msg);
	}

}
