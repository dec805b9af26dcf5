/*
 * Gson type token for a BaseBean whose data is a UserGiveInfoObj, built with the owning
 * UserGiveActivity.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.UserGiveInfoObj;

import com.google.gson.reflect.TypeToken;

class UserGiveInfoType extends TypeToken<BaseBean<UserGiveInfoObj>> {

    private final UserGiveActivity activity;

    UserGiveInfoType(UserGiveActivity activity) {
        this.activity = activity;
    }
}
