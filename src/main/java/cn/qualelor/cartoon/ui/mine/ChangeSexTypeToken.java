/*
 * Gson type token that captures the generic type BaseBean<ChangeSexinfo>, so JSON parses into that
 * wrapper with its payload type.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChangeSexinfo;

import com.google.gson.reflect.TypeToken;

class ChangeSexTypeToken extends TypeToken<BaseBean<ChangeSexinfo>> {
    final SelectAttrActivity activity;

    ChangeSexTypeToken(SelectAttrActivity activity) {
        this.activity = activity;
    }
}
