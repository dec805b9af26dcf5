/*
 * Captures BaseBean<ConfirmBuyChapterBean> so Gson can parse a purchase-confirmation response; the
 * activity reference is stored but not read here.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/** GSON 解析用 TypeToken（确认购买响应） */
class ConfirmBuyTypeToken extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final TiaomanChapterActivity activity;

    ConfirmBuyTypeToken(TiaomanChapterActivity activity) {
        this.activity = activity;
    }
}
