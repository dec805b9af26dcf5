/*
 * Handles the reply to an unpin request sent by PostPermissionDialog. When
 * ResponseParser.checkCode returns 0 it shows a toast, clears the pin flag on the dialog's bound
 * post and notifies the notice listener if one is set.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.helper.ResponseParser;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.AppUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CancelNoticeCallback extends StringCallback {
	final PostPermissionDialog owner;

	CancelNoticeCallback(PostPermissionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleCancelNoticeResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception exception, int id) {
		if (!NetworkUtils.checkNetwork(this.owner.context));
	}

	public void handleCancelNoticeResponse(String response, int id) {
		if (ResponseParser.checkCode(response, this.owner.context) == 0) {
			AppUtils.showToast(this.owner.context, "取消置顶成功");
			// Writing the flag back to the shared postInfo makes the next toggleNotice send a pin
			// request instead of another unpin.
			this.owner.postInfo.setIsNotice(0);
			if (this.owner.noticeListener != null) {
				this.owner.noticeListener.onNoticeChanged();
			}
		}
	}
}
