/*
 * Captures the generic type BaseBean<ConfirmBuyChapterBean>, so Gson can parse a response whose
 * data payload is a ConfirmBuyChapterBean.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken3 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final TiaomanDetailFragment owner;
    ConfirmBuyTypeToken3(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
}
