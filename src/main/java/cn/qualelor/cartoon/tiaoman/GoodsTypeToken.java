/*
 * Captures BaseBean<ChangeGoodsBean>, so GoodsCallback can parse the goods response with a typed
 * data field.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ChangeGoodsBean;

import com.google.gson.reflect.TypeToken;

class GoodsTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {

    final GoodsCallback owner;
    GoodsTypeToken(GoodsCallback owner) {
        this.owner = owner;
    }
}
