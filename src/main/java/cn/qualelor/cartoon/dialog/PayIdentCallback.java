/*
 * Handles the prepare-pay reply, the first of the two purchase requests. It decodes the returned
 * pay ident and passes it to confirmBuy, which sends the second.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

class PayIdentCallback implements DataRequest.ResultListener {

	final ChapterPayDialog dialog;
	final EncryptMD5CustomAES aes;

	PayIdentCallback(ChapterPayDialog dialog, EncryptMD5CustomAES aes) {
		this.dialog = dialog;
		this.aes = aes;
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
	}

	@Override
	public void onData(Object dataObj, String message, int total, int page, int totalPage) {
		Payinfo payinfo = (Payinfo) dataObj;
		// The same helper instance that encoded the request decodes the ident with the same key.
		String afterDecode = aes.decode(payinfo.getPay_ident(), "AES_KEY_PLACEHOLDER");
		dialog.confirmBuy(afterDecode);
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData data) {
	}

}
