/*
 * Gson type token for BaseBean<Payinfo>, letting a pay-info response be parsed with its generic
 * argument kept at runtime.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayInfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
    final BookDownSelectActivity activity;

    PayInfoTypeToken(BookDownSelectActivity activity) {
        this.activity = activity;
    }
}
