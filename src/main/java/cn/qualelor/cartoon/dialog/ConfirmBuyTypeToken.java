/*
 * Gson type token for BaseBean<ConfirmBuyChapterBean>; its getType() tells DataRequest how to
 * parse the confirm-buy reply.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
	
	final ChapterPayDialog dialog;
	
	ConfirmBuyTypeToken(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}

	ConfirmBuyTypeToken() {
		this.dialog = null;
	}
}
