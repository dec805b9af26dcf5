/*
 * Turns the reply code of a report submission into a toast, shown with the PlazaRequestManager's
 * context.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

/*
 * 举报结果
 * */
class ReportResultCallback extends JsonCallback{
	final PlazaRequestManager view;
	ReportResultCallback(PlazaRequestManager view,Context context) {
		super(context);
		this.view=view;
	}

	@Override
	public void onResponse(Object response, int id) {
		// The superclass handling runs before the code is read.
		super.onResponse(response, id);
		// Code 0 shows the success message, 50 shows the accepted-pending-review message, and any
		// other code shows the failure message.
		int result = JsonUtils.getJsonInt(response.toString(), "code");
		if (result == 0) {
			AppUtils.showToast(view.context, R.string.report_success);
		} else if (result == 50) {
			// 提交成功，需要审核
			AppUtils.showToast(view.context, R.string.report_successful_verification);
		} else {
			AppUtils.showToast(view.context, R.string.operation_failure);
		}

	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
	}
}
