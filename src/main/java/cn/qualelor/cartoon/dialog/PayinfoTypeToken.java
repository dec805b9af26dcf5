/*
 * Gson type token for BaseBean<Payinfo>; its getType() tells DataRequest how to parse the
 * prepare-pay reply that PayIdentCallback receives.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
	
	final ChapterPayDialog dialog; 
	
	PayinfoTypeToken(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}

	PayinfoTypeToken() {
		this.dialog = null;
	}

}
