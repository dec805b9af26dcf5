/*
 * Captures BaseBean<Payinfo> as a full generic type for Gson deserialization of payment-info
 * replies; the activity field is only stored.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
	final ImagePagerActivity activity;
	PayinfoTypeToken(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}
}
