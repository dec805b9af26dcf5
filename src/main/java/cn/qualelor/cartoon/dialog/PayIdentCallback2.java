/*
 * Middle link of the payment chain. The pay_ident from the prepare-pay reply is decoded with the
 * encoder submitReward used, then passed to submitPayment, which sends the confirm request.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

/*request ident to submit payment*/
class PayIdentCallback2 implements DataRequest.ResultListener {
	private final LotteryDialog dialog;
	private final EncryptMD5CustomAES encryptMD5CustomAES;

	public PayIdentCallback2(LotteryDialog dialog, EncryptMD5CustomAES secrt) {
		this.dialog = dialog;
		this.encryptMD5CustomAES = secrt;
	}

	@Override
	public void onData(Object o, String s, int i, int i1, int i2) {
		String result;
		Payinfo info = (Payinfo) o;
		result = this.encryptMD5CustomAES.decode(info.getPay_ident(), "YOUR_16_CHAR_KEY");
		this.dialog.submitPayment(result);
	}

	@Override
	public void onSuccess(com.d.a.a.core.Result result) {
		// Only toasts the result message; no confirm request follows.
		AppUtils.showToast(this.dialog.context, result.getMessage(), 2000);
	}

	@Override
	public void onCancel(com.d.a.a.core.RequestData requestData) {

	}
}
