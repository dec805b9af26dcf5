/*
 * Gson type token for BaseBean<ChangeGoodsBean>; subclassing TypeToken keeps the generic argument
 * at runtime for ChangeGoodsCallback's parse.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ChangeGoodsTypeToken2 extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final ChangeGoodsCallback callback;

    ChangeGoodsTypeToken2(ChangeGoodsCallback callback) {
        this.callback = callback;
    }
}
