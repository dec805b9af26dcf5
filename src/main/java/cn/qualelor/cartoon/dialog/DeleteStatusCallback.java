/*
 * Receives the delete-post response. After the base JsonCallback has handled it, the dialog's
 * changeListener, if any, is told so the caller can update; this happens on any response, whatever
 * it contains. Errors go only to the base class.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class DeleteStatusCallback extends JsonCallback {
	final CardOptionsDialog owner;

	DeleteStatusCallback(CardOptionsDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
	}

	@Override
	public void onResponse(Object response, int i) {
		super.onResponse(response, i);
		if (owner.changeListener != null) {
			owner.changeListener.onCardChanged();
		}
	}
}
