/*
 * Gson type token for BaseBean<ConfirmPayInfo>. Subclassing keeps the full generic type available
 * through getType().
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

import com.google.gson.reflect.TypeToken;

class ConfirmPayInfoTypeToken extends TypeToken<BaseBean<ConfirmPayInfo>>{
	final PropsRewardActivity propsRewardActivity;
	ConfirmPayInfoTypeToken(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
}
