/*
 * Captures the generic type BaseBean of ConfirmBuyChapterBean so Gson can deserialize a purchase
 * response into it.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken5 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final TiaomanNewDetailActivity activity;
    ConfirmBuyTypeToken5(TiaomanNewDetailActivity a) { activity = a; }
}
