/*
 * Handles the reply to PostPermissionDialog's pin request. It reads the code and msg through
 * ResponseParser.parseCodeAndMsg. On code 0 it shows a success toast, sets isNotice to 1 and
 * notifies the notice listener; any other code shows the server's message.
 */
package cn.qualelor.cartoon.dialog;

import java.util.HashMap;

import cn.qualelor.cartoon.helper.ResponseParser;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.AppUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SetNoticeCallback extends StringCallback {
	final PostPermissionDialog owner;

	SetNoticeCallback(PostPermissionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleSetNoticeResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception exception, int id) {
		if (!NetworkUtils.checkNetwork(this.owner.context));
	}

	public void handleSetNoticeResponse(String response, int id) {
		HashMap map = ResponseParser.parseCodeAndMsg(response);
		// -1 stands in for a reply without a code, so such a reply falls to the failure branch. It
		// then shows msg, or an empty toast if msg is missing as well.
		int i = -1;
		if (map.containsKey("code"))
			i = ((Integer) map.get("code")).intValue();
		String str = "";
		if (map.containsKey("msg"))
			str = (String) map.get("msg");
		if (i == 0) {
			AppUtils.showToast(this.owner.context, "设置置顶成功");
			// Setting the flag makes the next toggleNotice send an unpin request.
			this.owner.postInfo.setIsNotice(1);
			if (this.owner.noticeListener != null) {
				this.owner.noticeListener.onNoticeChanged();
			}
		} else {
			AppUtils.showToast(this.owner.context, str);
		}
	}
}
