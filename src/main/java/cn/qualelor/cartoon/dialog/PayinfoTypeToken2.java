/*
 * Gson type token for BaseBean<Payinfo>. LockChapterDialog.requestLock hands its type to
 * DataRequest to parse the pay-preparation reply.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken2 extends TypeToken<BaseBean<Payinfo>> {
	final LockChapterDialog dialog;

	PayinfoTypeToken2(LockChapterDialog lockChapterDialog) {
		this.dialog = lockChapterDialog;
	}
}
