/*
 * Gson TypeToken keeping the generic type BaseBean<Payinfo> for parsing, with a reference to the
 * reward activity.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken2 extends TypeToken<BaseBean<Payinfo>> {
	final NewPropsRewardActivity activity;

	PayinfoTypeToken2(NewPropsRewardActivity activity) {
		this.activity = activity;
	}
}
