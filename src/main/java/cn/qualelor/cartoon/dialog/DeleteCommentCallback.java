/*
 * Handles the reply to CommentPermissionDialog's delete or ban request. It calls the dialog's
 * actionListener when ResponseParser.checkCode returns 0 or 50. Errors are printed and then passed
 * to a network check.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.helper.ResponseParser;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class DeleteCommentCallback extends StringCallback {
	final CommentPermissionDialog owner;

	DeleteCommentCallback(CommentPermissionDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleBanResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception exception, int id) {
		System.out.println("---------------e" + exception);
		if (!NetworkUtils.checkNetwork(this.owner.context));
	}

	public void handleBanResponse(String response, int id) {
		int i = ResponseParser.checkCode(response, this.owner.context);
		// Code 50 triggers onAction just like 0, so the caller reacts the same way for both codes.
		if ((i == 0) || (i == 50)){
			this.owner.actionListener.onAction();
		}
	}
}
