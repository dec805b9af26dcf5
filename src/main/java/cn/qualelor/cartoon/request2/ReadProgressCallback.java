/*
 * Handles the reply to a delete-comment request. The base JsonCallback gets the response first,
 * then the owner's listener is told either the request id or the server's message.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

/*
 * 删除评论结果: the request id is the deleted comment's position, which goes to onCount on code 0;
 * any other code shows the server's message.
 * */
class ReadProgressCallback extends JsonCallback {
	final PlazaRequestManager owner;

	ReadProgressCallback(PlazaRequestManager owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response, int id) {
		// The base handling runs before the listener check, so it happens even when no listener is
		// set.
		super.onResponse(response, id);
		// The listener is read from the owner on each reply, so one set or cleared after the
		// request was sent still counts.
		if (owner.listener == null) {
			return;
		}
		// Both fields are pulled from the response's text form. Code 0 passes the request id, for
		// example 3 for the comment at position 3.
		if (JsonUtils.getJsonInt(response.toString(), "code") == 0) {
			owner.listener.onCount(id);
		} else {
			owner.listener.onMessage(JsonUtils.getJsonString(response.toString(), "msg"));
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
	}
}
