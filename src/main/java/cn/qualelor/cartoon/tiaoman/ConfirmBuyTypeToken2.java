/*
 * Captures the generic type BaseBean<ConfirmBuyChapterBean> so Gson can parse a confirm-purchase
 * response into it; the stored activity plays no part in that type.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/**
 * 确认购买响应的 JSON 类型令牌。
 *
 * @see ConfirmBuyCallback2
 */
class ConfirmBuyTypeToken2 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {

    final TiaomanChapterReadActivity activity;

    ConfirmBuyTypeToken2(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }
}
