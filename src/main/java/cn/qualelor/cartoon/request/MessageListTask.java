/*
 * Fetches a page of a member's score records and passes them on as BookInfo objects. The
 * constructor fills the inherited params, signs them and adds the sign. getRequestUrl sets the URL
 * and sends the request through requestByMode. onResult turns the reply's "data" into a map of
 * start, end and list and gives it to the inherited callback together with params and files.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.BookInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListTask extends BaseRequestTask {

	private final String sign;

	public MessageListTask(Context context, int userid,int start) {
		super(context);
		putCommonParams();
		putParam("userid", userid);
		putParam("start", start);
		// The sign covers only the params put before it, so a new parameter must be added above
		// this line to be signed.
		sign = QuickAsy.getSign(params);
		putParam("sign", sign);
	}

	@Override
	protected void onResult(Message msg) {
		JSONObject json;
		try {
			json = ((ResponseParser) msg.obj).getJson();
		
			// The keys are "start" and "end", which default to 0, plus "list" only when the inner
			// data array exists.
			Map<String, Object> map = new HashMap<String, Object>();
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				int userid = data.isNull("userid") ? 0 : data.getInt("userid");
				map.put("start",
						data.isNull("start") ? 0 : data.getInt("start"));
				map.put("end", data.isNull("end") ? 0 : data.getInt("end"));

				if (data.has("data")) {
					JSONArray jsonArray = data.getJSONArray("data");
					List<BookInfo> list = new ArrayList<BookInfo>();
					int length = jsonArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// The other reused slots are id as rank, userid as status, type as total,
						// nickname as cover and src_id as pages.
						BookInfo bookinfo = new BookInfo();
						// A bill entry is kept in BookInfo's slots, as PointBillAdapter2 reads it: score as
						// level, record as author, inputtime as size.
						bookinfo.setRank(object.isNull("id") ? 0 : object
								.getInt("id"));
						bookinfo.setStatus(object.isNull("userid") ? 0 : object
								.getInt("userid"));
						bookinfo.setTotal(object.isNull("type") ? 0 : object
								.getInt("type"));
						bookinfo.setTitle(object.isNull("title") ? "" : object
								.getString("title"));
						bookinfo.setSize(object.isNull("inputtime") ? 0 : object
								.getLong("inputtime"));     
						bookinfo.setLevel(object.isNull("score") ? 0 : object
								.getInt("score"));
						bookinfo.setDescription(object.isNull("description") ? ""
								: object.getString("description"));
						bookinfo.setAuthor(object.isNull("record") ? "" : object
								.getString("record"));
						bookinfo.setCover(object.isNull("nickname") ? "" : object
								.getString("nickname"));
						bookinfo.setPages(object.isNull("src_id") ? 0 : object
								.getInt("src_id"));
						list.add(bookinfo);
					}
					map.put("list", list);
				}
				// The callback runs only when the reply has a "data" object; a JSON error skips
				// it.
				if (callback != null) {
					callback.onSuccess(map, params,files);
				}
			} 
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.memberSocreRecordUrl);
		return super.requestByMode();
	}

}
