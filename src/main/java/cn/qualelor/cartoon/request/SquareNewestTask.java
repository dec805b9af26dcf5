/*
 * Loads one page of newest works, holding userId and start in fields that both the URL and the
 * result map use. getRequestUrl builds a GET query and fetches it. onResult caches the reply, then
 * turns the inner "data" array into SquareNewstInfo items with optional WorkPic pages. The
 * callback receives the requested start, the reply's end and the list.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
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
 * 最新作品列表、好友作品
 */
public class SquareNewestTask extends BaseRequestTask {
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
	public SquareNewestTask(Context context, int userId,int start) {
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
			// Unlike the hot list, the whole reply is cached, and before the "data" check, so a
			// reply with no "data" object is cached even though no callback follows.
			cacheResponse(17, json.toString());
			Map<String, Object> retPar = new HashMap<String, Object>();
			if (json.has("data")) {
				JSONObject jd = json.getJSONObject("data");
				// A missing "end" defaults to the requested start, so start 40 with no "end"
				// reports end 40.
				int end=jd.isNull("end") ? start : jd.getInt("end");
				// newstList is null, not empty, when the inner "data" array is missing; the
				// callback then gets null under "list".
				List<SquareNewstInfo> newstList = null;
				
				if (jd.has("data")) {
					JSONArray arr = jd.getJSONArray("data");
					newstList = new ArrayList<SquareNewstInfo>();
					int len = arr.length();
					for (int i = 0; i < len; i++) {
						JSONObject doc = arr.getJSONObject(i);
						SquareNewstInfo snInfo = new SquareNewstInfo();
						snInfo.setId(doc.isNull("id") ? 0 : doc.getInt("id"));
						snInfo.setThumb(doc.isNull("thumb") ? "" : doc.getString("thumb"));
						snInfo.setPraise(doc.isNull("praise") ? 0 : doc.getInt("praise"));
						snInfo.setAuthor(doc.isNull("author") ? "" : doc.getString("author"));
						snInfo.setUserid(doc.isNull("userid") ? 0 : doc.getInt("userid"));
						snInfo.setTime(doc.isNull("time") ? 0 : doc.getLong("time"));
						snInfo.setHead(doc.isNull("head") ? "" : doc.getString("head"));
						snInfo.setContent(doc.isNull("content") ? "" : doc.getString("content"));
						snInfo.setPraised(doc.isNull("praised") ? 0 : doc.getInt("praised"));
						snInfo.setSrc_server_id(doc.isNull("src_server_id") ? 0 : doc.getInt("src_server_id"));
						snInfo.setPage_count(doc.isNull("page_count") ? 0 : doc.getInt("page_count"));
						snInfo.setDanmu_count(doc.isNull("danmu_count") ? 0 : doc.getInt("danmu_count"));

						// Items without "work_pic" keep whatever work_pic value a new
						// SquareNewstInfo holds.
						if (doc.has("work_pic")) {
							JSONArray work_pic = doc.getJSONArray("work_pic");
							ArrayList<WorkPic> workPics = new ArrayList<WorkPic>();
							for (int j = 0, jLen = work_pic.length(); j < jLen; j++) {
								JSONObject workPic = work_pic.getJSONObject(j);
								WorkPic pic = new WorkPic();
								pic.setId(workPic.isNull("id") ? 0 : workPic.getInt("id"));
								pic.setPage(workPic.isNull("page") ? 0 : workPic.getInt("page"));
								pic.setThumb(workPic.isNull("thumb") ? "" : workPic.getString("thumb"));
								pic.setWork_id(workPic.isNull("work_id") ? 0 : workPic.getInt("work_id"));
								pic.setSrc_server_id(workPic.isNull("src_server_id") ? 0 : workPic.getInt("src_server_id"));
								workPics.add(pic);
							}
							snInfo.setWork_pic(workPics);
						}
						// Every item parsed here gets status 0 and isLocal false, whatever the
						// JSON says.
						snInfo.setStatus(0);
						snInfo.setIsLocal(false);
						newstList.add(snInfo);
					}
				}

				if (callback != null) {
					retPar.put("start", start);
					retPar.put("end", end);
					retPar.put("list", newstList);
					callback.onSuccess(retPar, params, files);
				}
				
			}
		} catch (JSONException e) {
			// A JSONException from any item or picture abandons the page before the callback,
			// though the reply is already cached.
			e.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		// userid and start come from the fields, and ui_id and ui are fixed at 0; start 40 for
		// user 5 appends "&userid=5&start=40&ui_id=0&ui=0".
		String sNewst=UrlConfig.plazaNewWorksUrl+"&userid="+userId+"&start="+start+"&ui_id=0&ui=0";
		return fetchGet(sNewst);
	}

}
