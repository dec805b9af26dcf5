/*
 * Fills the account screen's signature text from a JSON response string once the HTTP request
 * completes. The text is set only when "code" is 0, the "data" object is non-empty and its
 * "content" is non-empty; a failed request changes nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 空间介绍callback
 */
class IntroContentCallback extends StringCallback {
	final AccountSettingNewActivity activity;

	IntroContentCallback(AccountSettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object string, int id) {
		showContent((String) string, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {

	}

	/**
	 * "data" is read as a string and then parsed again for "content", so content is formatted by
	 * StringUtils before being shown.
	 */
	public void showContent(String string, int id) {
		JsonUtils ju = new JsonUtils();
		int code = ju.getIntValue(string, "code");
		if (code == 0) {
			String userSpace = ju.getStringValue(string, "data");
			if (!TextUtils.isEmpty(userSpace)) {
				String content = ju.getStringValue(userSpace, "content");
				if (!TextUtils.isEmpty(content)) {
					activity.signatureText.setText(""+ StringUtils.formatText(content));
				}

			}
		}
	}
}
