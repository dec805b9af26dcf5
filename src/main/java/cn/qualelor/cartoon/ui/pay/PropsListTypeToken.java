/*
 * Gson type token for BaseBean<List<PropsInfo>>. Subclassing TypeToken keeps the list's element
 * type, which a plain class literal would lose.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PropsListTypeToken extends TypeToken<BaseBean<List<PropsInfo>>>{
	final PropsRewardActivity propsRewardActivity;
	PropsListTypeToken(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
}
