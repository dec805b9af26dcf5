/*
 * Reads hot_num from a raw JSON response and shows it, formatted by the activity's formatCount, in
 * the hotCommentNum view, hiding that view when the value is empty or 0.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;

class CartoonAllCommentHotNumListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnRawResponseListener {
	final CartoonAllCommentActivity activity;

	CartoonAllCommentHotNumListener(CartoonAllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRawResponse(String rawData) {
		try {
			JSONObject json = new JSONObject(rawData);
			if (json.has("hot_num")) {
				String hotNum = json.getString("hot_num");
				// A missing hot_num leaves the view unchanged; e.g. "12" shows formatCount(12),
				// and "0" hides the view.
				if (StringUtils.isEmpty(hotNum)
						|| Integer.parseInt(hotNum) == 0) {
					activity.hotCommentNum.setVisibility(View.GONE);
				} else {
					activity.hotCommentNum.setVisibility(View.VISIBLE);
					activity.hotCommentNum.setText(activity
							.formatCount(Integer.parseInt(hotNum)));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
