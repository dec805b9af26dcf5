/*
 * Gson type token for BaseBean of Payinfo. submitReward passes its getType() so the prepare-pay
 * reply parses into Payinfo.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

/*Declare secrt argument of prepare payment*/
class PayInfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
	private final LotteryDialog dialog;

	public PayInfoTypeToken(LotteryDialog dialog) {
		this.dialog = dialog;
	}
}
