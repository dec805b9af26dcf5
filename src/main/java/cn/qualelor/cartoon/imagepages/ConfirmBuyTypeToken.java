/*
 * Captures the full generic type BaseBean<ConfirmBuyChapterBean> so Gson can deserialize
 * purchase-confirmation replies with their nested bean type.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken  extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
	final ImagePagerActivity activity;
	ConfirmBuyTypeToken(ImagePagerActivity imagepageractivity) {
		activity = imagepageractivity;
	}
}
