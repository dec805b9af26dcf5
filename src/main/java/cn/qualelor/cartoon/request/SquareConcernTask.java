/*
 * Requests one page of the user's followed items and turns the reply into a map for the callback.
 * The constructor stores the user id, start and type as request parameters. getRequestUrl sets the
 * endpoint and hands off to requestByMode, and onResult later parses the response carried in the
 * Message. The reply's outer "data" object supplies userid, start, end and cdn, and its inner
 * "data" array becomes a list of PageFileInfo under "list".
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.PageFileInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */
public class SquareConcernTask extends BaseRequestTask {

	/**
	 * 
	 * @param context
	 * @param userId
	 * @param start
	 *            开始页码
	 * @param type
	 *            类型
	 */
	public SquareConcernTask(Context context, int userId, int start, int type) {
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
			// Without a top-level "data" object nothing is parsed and the callback is never
			// called. A JSONException anywhere below likewise ends parsing before the callback.
			if (json.has("data")) {
				JSONObject jd = json.getJSONObject("data");

				// isNull is true both for a missing key and for JSON null, so absent numbers
				// become 0 and absent strings become an empty string.
				retPar.put("userid", jd.isNull("userid") ? 0 : jd.getInt("userid"));
				retPar.put("start", jd.isNull("start") ? 0 : jd.getInt("start"));
				retPar.put("end", jd.isNull("end") ? 0 : jd.getInt("end"));
				retPar.put("cdn", jd.isNull("cdn") ? "" : jd.getString("cdn"));

				if (jd.has("data")) {
					List<PageFileInfo> docList = new ArrayList<PageFileInfo>();
					JSONArray doc = jd.getJSONArray("data");
					int len = doc.length();
					for (int i = 0; i < len; i++) {
						JSONObject fd = doc.getJSONObject(i);
						PageFileInfo fi = new PageFileInfo();
						fi.setPageId(fd.isNull("id") ? 0 : fd.getInt("id"));
						fi.setPageNumber(fd.isNull("concern_id") ? 0 : fd.getInt("concern_id"));//concern_id
						fi.setImageUrl(fd.isNull("title") ? "" : fd.getString("title"));
						fi.setLocalPath(fd.isNull("thumb") ? "" : fd.getString("thumb"));
						fi.setMd5(fd.isNull("labelname") ? "" : fd.getString("labelname"));
						fi.setFileSize(fd.isNull("work_num") ? 0 : fd.getInt("work_num"));
						fi.setTimestamp(fd.isNull("concern_time") ? 0 : fd.getLong("concern_time"));//concern_time
						docList.add(fi);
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
