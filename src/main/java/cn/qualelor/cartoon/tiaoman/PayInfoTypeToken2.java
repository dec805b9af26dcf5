/*
 * Captures the generic type BaseBean<Payinfo> so Gson can parse a pay-info response; the stored
 * activity is not part of the type.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

/**
 * 支付信息响应的 JSON 类型令牌。
 *
 * @see PayInfoCallback
 */
class PayInfoTypeToken2 extends TypeToken<BaseBean<Payinfo>> {

    final TiaomanChapterReadActivity activity;

    PayInfoTypeToken2(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }
}
