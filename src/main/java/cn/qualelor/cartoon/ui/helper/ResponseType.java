/*
 * Captures BaseBean<UpLoadContentInfo> as a Gson TypeToken, so JsonResponseCallback can
 * deserialize the reply with its generic data type.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ResponseType extends TypeToken<BaseBean<UpLoadContentInfo>> {
    final JsonResponseCallback owner;

    ResponseType(JsonResponseCallback jsonResponseCallback) {
        this.owner = jsonResponseCallback;
    }
}
