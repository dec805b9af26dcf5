/*
 * Gson type token for BaseBean<CircleUserBean>, letting CircleUserCallback parse the
 * joined-circles reply with its generic data type intact.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CircleUserBean;

import com.google.gson.reflect.TypeToken;

class CircleUserTypeToken extends TypeToken<BaseBean<CircleUserBean>> {
    final CircleUserCallback callback;

    CircleUserTypeToken(CircleUserCallback callback) {
        this.callback = callback;
    }
}
