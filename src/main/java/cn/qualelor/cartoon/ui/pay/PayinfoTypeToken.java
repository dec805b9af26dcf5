/*
 * Gson type token for BaseBean<Payinfo>, so a Gson call can get the full generic type through
 * getType().
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken extends TypeToken<BaseBean<Payinfo>>{
final PropsRewardActivity propsRewardActivity;
	PayinfoTypeToken(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
}
