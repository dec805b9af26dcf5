/*
 * Second step of the unlock flow: handles the pay-preparation reply to
 * LockChapterDialog.requestLock. It decrypts the returned pay identifier with the same
 * EncryptMD5CustomAES instance that encrypted the request, then calls confirmBuy.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class LockPayCallback implements DataRequest.ResultListener {
	final LockChapterDialog dialog;
	final EncryptMD5CustomAES aes;

	LockPayCallback(LockChapterDialog lockChapterDialog, EncryptMD5CustomAES mAES) {
		this.dialog = lockChapterDialog;
		this.aes = mAES;
	}

	@Override
	public void onCancel(RequestData arg0) {
	}

	@Override
	public void onData(Object obj, String arg1, int arg2, int arg3, int arg4) {

		Payinfo payinfo = (Payinfo) obj;
// Copies the current auto-buy choice (1 or -1) onto payBean, which setData must have set
// beforehand.
dialog.payBean.setIs_auto(dialog.autoBuy);


		String payIndent = payinfo.getPay_ident();

		String pay_ident = aes.decode(payIndent, "YOUR_AES_KEY_16B");

		
			dialog.confirmBuy(pay_ident);

	}

	@Override
	public void onSuccess(Result arg0) {
	}
}
