/*
 * Gson TypeToken that keeps the full generic type BaseBean<ConfirmPayInfo> for parsing, holding a
 * reference to the reward activity.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;

import com.google.gson.reflect.TypeToken;

class ConfirmPayInfoTypeToken2 extends TypeToken<BaseBean<ConfirmPayInfo>> {
	final NewPropsRewardActivity activity;

	ConfirmPayInfoTypeToken2(NewPropsRewardActivity activity) {
		this.activity = activity;
	}
}
