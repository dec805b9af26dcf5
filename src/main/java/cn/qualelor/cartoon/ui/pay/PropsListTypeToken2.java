/*
 * Gson type token with the same BaseBean<List<PropsInfo>> type as PropsListTypeToken, so getType()
 * on either gives an equal Type.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PropsListTypeToken2 extends TypeToken<BaseBean<List<PropsInfo>>>{
	final PropsRewardActivity propsRewardActivity;
	PropsListTypeToken2(final PropsRewardActivity propsRewardActivity) {
		this.propsRewardActivity = propsRewardActivity;
	}
}
