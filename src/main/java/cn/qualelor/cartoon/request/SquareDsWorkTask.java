/*
 * Fetches one page of works for a given dsid and hands them to the callback as a map. Both
 * constructors set the same request parameters, and the second also adds URL-encoded content.
 * getRequestUrl points at the works endpoint and runs requestByMode, and onResult parses the
 * returned Message. The outer "data" object gives dsid, userid, start, end and head, and its inner
 * "data" array becomes a list of SquareDSWork, each with an optional list of WorkPic pages.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ds作品列表
 */
public class SquareDsWorkTask extends BaseRequestTask {

	/**
	 * 
	 * @param context
	 * @param userId
	 * @param dsid
	 * @param start
	 *            开始页码
	 * @param ui_user
	 */
	public SquareDsWorkTask(Context context, int userId, int dsid, int start,String ui_user) {
		super(context);
		setUserId(userId);
		putParam("dsid", Integer.valueOf(dsid));
		putParam("start", Integer.valueOf(start));
		putParam("ui", ui_user);
		// ui_id is always sent as 0 here; callers can choose ui but not ui_id.
		putParam("ui_id", 0);
	}
	public SquareDsWorkTask(Context context, int userId, int dsid, int start,String ui_user,String content) {
		super(context);
		try {
			setUserId(userId);
			putParam("dsid", Integer.valueOf(dsid));
			putParam("start", Integer.valueOf(start));
			putParam("ui", ui_user);
			putParam("ui_id", 0);
			// The content is percent-encoded as UTF-8 before it is stored, so a space becomes "+"
			// and non-ASCII text becomes %XX bytes. If encoding did fail, the other parameters are
			// already set and only content is left out.
			putParam("content", URLEncoder.encode(content,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		ResponseParser response = (ResponseParser) msg.obj;
		JSONObject json = null;
		try {
			json = response.getJson();
			Map<String, Object> retPar = new HashMap<String, Object>();
			// Parsing, and the callback, only happen when the reply has a top-level "data" object.
			// A JSONException from any field, item or picture abandons the whole page with no
			// callback.
			if (json.has("data")) {
				JSONObject jd = json.getJSONObject("data");

				retPar.put("dsid", jd.isNull("dsid") ? 0 : jd.getInt("dsid"));
				retPar.put("userid", jd.isNull("userid") ? 0 : jd.getInt("userid"));
				retPar.put("start", jd.isNull("start") ? 0 : jd.getInt("start"));
				retPar.put("end", jd.isNull("end") ? 0 : jd.getInt("end"));
				retPar.put("head", jd.isNull("head") ? "" : jd.getString("head"));

				// If the inner "data" array is missing, the map has no "list" entry at all, so
				// callers reading it get null.
				if (jd.has("data")) {
					JSONArray ds = jd.getJSONArray("data");
					List<SquareDSWork> docList = new ArrayList<SquareDSWork>();
					int len = ds.length();
					for (int i = 0; i < len; i++) {
						JSONObject doc = ds.getJSONObject(i);
						SquareDSWork u = new SquareDSWork();
						u.setId(doc.isNull("id") ? 0 : doc.getInt("id"));
						u.setUserid(doc.isNull("userid") ? 0 : doc.getInt("userid"));
						u.setAuthor(doc.isNull("author") ? "" : doc.getString("author"));
						u.setPraise(doc.isNull("praise") ? 0 : doc.getInt("praise"));
						u.setContent(doc.isNull("content") ? "" : doc.getString("content"));
						u.setTime(doc.isNull("time") ? 0 : doc.getLong("time"));
						u.setThumb(doc.isNull("thumb") ? "" : doc.getString("thumb"));
						u.setPraised(doc.isNull("praised") ? 0 : doc.getInt("praised"));
						u.setComment_num(doc.isNull("comment_num") ? 0 : doc.getInt("comment_num"));
						u.setShare_count(doc.isNull("share_count") ? 0 : doc.getInt("share_count"));
						u.setPage_count(doc.isNull("page_count") ? 0 : doc.getInt("page_count"));
						u.setSrc_server_id(doc.isNull("src_server_id") ? 0 : doc.getInt("src_server_id"));
						// An item without "work_pic" keeps whatever work_pic value a new
						// SquareDSWork holds; an empty array gives an empty list.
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
							u.setWork_pic(workPics);
						}
						docList.add(u);
					}
					retPar.put("list", docList);
				}

				if (callback != null)
					callback.onSuccess(retPar, params, files);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.plazaDsWorksUrl);
		return requestByMode();
	}

}
