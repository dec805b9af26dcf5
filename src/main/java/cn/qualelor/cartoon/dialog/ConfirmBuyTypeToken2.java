/*
 * Gson type token for BaseBean<ConfirmBuyChapterBean>. LockChapterDialog.confirmBuy hands its type
 * to DataRequest to parse the purchase reply.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken2 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
	final LockChapterDialog dialog;

	ConfirmBuyTypeToken2(LockChapterDialog lockChapterDialog) {
		this.dialog = lockChapterDialog;
	}
}
