/*
 * Gson type token for BaseBean<SexInfoObj>, keeping the generic payload type when a wrapped
 * response is parsed.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.SexInfoObj;

import com.google.gson.reflect.TypeToken;

class SexInfoTypeToken extends TypeToken<BaseBean<SexInfoObj>> {
    final SelectAttrActivity activity;

    SexInfoTypeToken(SelectAttrActivity activity) {
        this.activity = activity;
    }
}
