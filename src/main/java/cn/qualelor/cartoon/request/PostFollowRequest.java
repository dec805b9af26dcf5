/*
 * Sends a follow request for the user id, with an id and a type parameter, to the concern URL,
 * using the request mode set in the constructor. onResult reads the response data and shows a
 * score toast when get_score is non-empty. If a callback is set, it also records an event and
 * passes the returned id on.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.ScoreManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注
 */
public class PostFollowRequest extends BaseRequestTask {
	public PostFollowRequest(Context context, int uid, int pid,
			int concernedUserId) {
		super(context);
		setUserId(uid);
		setRequestMode(true);
		putParam("id", pid);
		// The type parameter carries the concernedUserId argument.
		putParam("type", concernedUserId);
	}

	@Override
	protected void onResult(Message msg) {
		super.onResult(msg);
		// Set on every result, before the response is read.
		AppConstants.flagFalse = true;

		try {
			JSONObject json = ((ApiResponse.ResponseParser) msg.obj).getJson();
			Map<String, Object> datas = new HashMap<String, Object>();// 存放传回数据
			if (json.has("data")) {
				JSONObject data = json.getJSONObject("data");
				int concernUserId = 0;
				int concernedUserId = 0;
				String getScore = "";
				if (!data.isNull("userid"))
					concernUserId = data.getInt("userid");
				// Only "id" goes into the map given to the callback, 0 when absent or null.
				datas.put("id", data.isNull("id") ? 0 : data.getInt("id"));
				if (!data.isNull("type"))
					concernedUserId = data.getInt("type");
				getScore = data.isNull("get_score") ? "" : data
						.getString("get_score");

				if (!TextUtils.isEmpty(getScore)) {
					new ScoreManager().showScoreToast(getScore, context);
				}
				// The event report and onSuccess both need a callback and a data object in the
				// response.
				if (callback != null) {
					new HomeEventReporter(context).reportSuperS1("帖子关注", 429);
					callback.onSuccess(datas, params, files);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getRequestUrl() throws ApiException {
		setUrl(UrlConfig.addMyPlazaConcernUrl);
		return requestByMode();
	}
}
