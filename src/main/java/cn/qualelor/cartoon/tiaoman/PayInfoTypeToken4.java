package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for parsing the pay info.
 */
class PayInfoTypeToken4 extends TypeToken<BaseBean<Payinfo>> {

    /**
     * Reader reference held here; Gson takes the parse type from the generic superclass
     * BaseBean<Payinfo>, not from this field.
     */
    final TiaomanReadActivity activity;

    PayInfoTypeToken4(TiaomanReadActivity activity) {
        this.activity = activity;
    }
}
