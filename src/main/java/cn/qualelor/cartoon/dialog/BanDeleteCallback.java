/*
 * Receives the server reply to a post delete-and-ban request. It passes the raw string, with the
 * ban days the request was built with, to the owning PostPermissionDialog; onError does nothing.
 */
package cn.qualelor.cartoon.dialog;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class BanDeleteCallback extends StringCallback {
	final PostPermissionDialog owner;
	final int day;

	BanDeleteCallback(PostPermissionDialog dialog,
			int day) {
		this.owner = dialog;
		this.day = day;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleDeleteResponse((String) response, id);
	}

	@Override
	public void onError(Call call, Exception exception, int id) {
	}

	public void handleDeleteResponse(String response, int id) {
		this.owner.handleDeleteResult(response, this.day);
	}
}
