/*
 * Captures the generic type BaseBean of Payinfo, so Gson can deserialize the pay-info response
 * with its full type.
 */
package cn.qualelor.cartoon.tiaoman;

import com.google.gson.reflect.TypeToken;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

class PayInfoTypeToken3 extends TypeToken<BaseBean<Payinfo>> {
    final TiaomanDownloadActivity activity;

    PayInfoTypeToken3(TiaomanDownloadActivity activity) {
        this.activity = activity;
    }
}
