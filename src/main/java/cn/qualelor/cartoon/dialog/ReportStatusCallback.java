/*
 * Shows a toast for the report response, chosen by its JSON "code". A code of 0 and a code of 50
 * each pick their own success string; any other code shows the failure string. Errors are left to
 * the base JsonCallback.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class ReportStatusCallback extends JsonCallback {
	final CardOptionsDialog owner;

	ReportStatusCallback(CardOptionsDialog owner, Context context) {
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
		// The code is read from the response's string form after the base class has handled the
		// response.
		int code = JsonUtils.getJsonInt(response.toString(),
				"code");
		
		if(code == 0) {
			
			// The toast uses the options dialog's context, the same one the request was built
			// with.
			AppUtils.showToast(owner.context, R.string.report_success);
		}
		else if(code == 50) {
			AppUtils.showToast(owner.context, R.string.report_successful_verification);
		}
		else {
			AppUtils.showToast(owner.context, R.string.operation_failure);
		}
	}
}
