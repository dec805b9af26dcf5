/*
 * Gson type token for BaseBean<Payinfo>; requestPayInfo passes its getType() so the reply parses
 * into a Payinfo.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class PayInfoType extends TypeToken<BaseBean<Payinfo>> {
    final PayReadDialog dialog;

    PayInfoType(PayReadDialog dialog) {
        this.dialog = dialog;
    }
}
