/*
 * Captures BaseBean<Payinfo> as the Gson target type for payment-info responses; the activity
 * reference is stored but not used here.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

/** GSON 解析用 TypeToken（支付信息） */
class PayInfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
    final TiaomanChapterActivity activity;

    PayInfoTypeToken(TiaomanChapterActivity activity) {
        this.activity = activity;
    }
}
