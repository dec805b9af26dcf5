/*
 * Gson type token for BaseBean of ConfirmPayInfo. submitPayment passes its getType() to
 * DataRequest to parse the confirm reply.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

import com.google.gson.reflect.TypeToken;

/*submit payment*/
class ConfirmPayTypeToken extends TypeToken<BaseBean<ConfirmPayInfo>> {

	private final LotteryDialog dialog;

	public ConfirmPayTypeToken(LotteryDialog dialog) {
		this.dialog = dialog;
	}
}
