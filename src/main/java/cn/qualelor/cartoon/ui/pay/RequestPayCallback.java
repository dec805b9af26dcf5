/*
 * Handles the pay-info request for the reward screen. With data, it decrypts the pay_ident field
 * using the given EncryptMD5CustomAES and the literal key text, then passes the result to
 * requestPayment. onSuccess closes the loading dialog and shows the server message, and cancel
 * does nothing.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class RequestPayCallback implements DataRequest.ResultListener {
	final NewPropsRewardActivity activity;
	final EncryptMD5CustomAES aes;

	RequestPayCallback(NewPropsRewardActivity activity,
			EncryptMD5CustomAES aes) {
		this.activity = activity;
		this.aes = aes;
	}

	@Override
	public void onData(Object data, String tag, int count, int position2,
			int currentPage) {
		// data is cast without a check, so the request must deliver a Payinfo.
		Payinfo payinfo = (Payinfo) data;
		String payIdent = aes.decode(payinfo.getPay_ident(),
				"AES_KEY_16_CHARS");
		// The loading dialog is left open on this path.
		activity.requestPayment(payIdent);

	}

	@Override
	public void onSuccess(Result result) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		AppUtils.showToast(activity, result.getMessage(), 2000);
	}

	@Override
	public void onCancel(RequestData data) {
	}
}
