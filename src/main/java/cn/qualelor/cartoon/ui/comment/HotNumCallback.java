/*
 * Parses a raw JSON reply and shows the hot_num count on the all-comments screen, hiding the badge
 * when the value is empty or zero.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest.OnRawResponseListener;

class HotNumCallback implements OnRawResponseListener {

	final BookAllCommentActivity activity;

	HotNumCallback(BookAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRawResponse(String data) {
		try {
			JSONObject jo = new JSONObject(data);
			if (jo.has("hot_num")) {
				String hotNum = jo.getString("hot_num");
				// hot_num must be an integer string. For example, "12" shows formatCount(12),
				// while a non-numeric value throws NumberFormatException, which is not caught
				// here.
				if (StringUtils.isEmpty(hotNum) || Integer.parseInt(hotNum) == 0) {
					activity.hotCommentNum.setVisibility(View.GONE);
				} else {
					activity.hotCommentNum.setVisibility(View.VISIBLE);
					activity.hotCommentNum.setText(activity.formatCount(Integer.parseInt(hotNum)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
