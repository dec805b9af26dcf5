/*
 * Requests one page of followed creators and delivers them to the callback as a map. The
 * constructor stores user id, start and type as request parameters, getRequestUrl sets the
 * endpoint and calls requestByMode, and onResult parses the reply. The outer "data" object
 * supplies userid, start and end. Each entry of its inner "data" array becomes a SquareGod whose
 * attr field arrives as a JSON object encoded inside a string.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareGod;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习圈---大神
 */
public class SquareGodTask extends BaseRequestTask {

	/**
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 *            开始页码
	 * @param type
	 *            类型
	 */
	public SquareGodTask(Context context, int userId, int start, int type) {
		super(context);
		setUserId(userId);
		putParam("start", Integer.valueOf(start));
		putParam("type", Integer.valueOf(type));
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		try {
			ResponseParser response = (ResponseParser) msg.obj;
			Map<String, Object> retPar = new HashMap<String, Object>();
			JSONObject json = response.getJson();
			// No top-level "data" means no parsing and no callback.
			if (json.has("data")) {
				JSONObject jd = json.getJSONObject("data");

				retPar.put("userid", jd.isNull("userid") ? 0 : jd.getInt("userid"));
				retPar.put("start", jd.isNull("start") ? 0 : jd.getInt("start"));
				retPar.put("end", jd.isNull("end") ? 0 : jd.getInt("end"));

				// When the inner array is absent the map gets no "list" key.
				if (jd.has("data")) {
					List<SquareGod> docList = new ArrayList<SquareGod>();
					JSONArray doc = jd.getJSONArray("data");
					int len = doc.length();
					for (int i = 0; i < len; i++) {
						JSONObject godJd = doc.getJSONObject(i);
						SquareGod u = new SquareGod();
						u.setId(godJd.isNull("id") ? 0 : godJd.getInt("id"));
						u.setUserid(godJd.isNull("userid") ? 0 : godJd.getInt("userid"));
						u.setNickname(godJd.isNull("nickname") ? "" : godJd.getString("nickname"));
						u.setHead(godJd.isNull("head") ? "" : godJd.getString("head"));
						u.setWork_num(godJd.isNull("work_num") ? 0 : godJd.getInt("work_num"));
						u.setConcern_time(godJd.isNull("concern_time") ? 0 : godJd.getLong("concern_time"));
						u.setConcern_id(godJd.isNull("concern_id") ? 0 : godJd.getInt("concern_id"));
						// An "attr" of "", "[]" or null gives an empty list, never null.
						String attr = godJd.isNull("attr") ? "" : godJd.getString("attr");
						if (attr.equals("") || attr.equals("[]")) {
							u.setAttr(new ArrayList<String>());
						} else {
							// attr is a JSON object string; its values become the attribute list
							JSONObject attrJson = new JSONObject(attr);
							Iterator< String> it = attrJson.keys();
							ArrayList<String> attrs = new ArrayList<String>();
							while (it.hasNext()) {
								String key = it.next();
								// Keys are discarded and only values kept, and a JSON null value
								// is stored as an empty string, so {"a":"x","b":null} gives a
								// two-element list of "x" and "".
								attrs.add(attrJson.isNull(key) ? "":attrJson.getString(key));
							}
							u.setAttr(attrs);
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
		setUrl(UrlConfig.myPlazaConcernUrl);
		return requestByMode();
	}

}
