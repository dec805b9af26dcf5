/*
 * Handles the danmaku-count answer for a page: on code 0 it reads the row sum and, if the page
 * asked for is still the current one, shows it and stores it on the image; an empty body or a
 * non-zero code shows 0, and a network error leaves the label as it was.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class DanmuCountCallback extends StringCallback {

	private final TiaomanReadActivity activity;

	DanmuCountCallback(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		updateDanmuCount((String) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// 错误时不更新UI,保持原值
	}

	public void updateDanmuCount(String response, int id) {
		if (!TextUtils.isEmpty(response)) {
			JsonUtils jsonUtils = new JsonUtils();
			int code = jsonUtils.getIntValue(response, "code");
			if (code == 0) {
				int sum = jsonUtils.getRowSum(response);
				String sumString = sum + "";
				// Only the label is capped: a sum of 150 shows "99+" while setDanmaCount still
				// receives 150.
				if (sum > 99) {
					sumString = "99+";
				}
				// The id is the asked page's: an answer for a page other than the one shown is dropped.
				if (activity.currentImage != null && activity.currentImage.getId() == id) {
					activity.danmaNumText.setText(sumString);
					activity.currentImage.setDanmaCount(sum);
				}
			} else {
				activity.danmaNumText.setText("0");
			}
		} else {
			activity.danmaNumText.setText("0");
		}
	}
}
