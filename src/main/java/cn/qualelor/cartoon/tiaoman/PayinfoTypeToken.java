/*
 * Gson type token that captures the full generic type BaseBean<Payinfo> for parsing pay info
 * responses.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayinfoTypeToken extends TypeToken<BaseBean<Payinfo>> {
    final TiaomanDetailFragment fragment;

    PayinfoTypeToken(TiaomanDetailFragment df) {
        fragment = df;
    }
}
