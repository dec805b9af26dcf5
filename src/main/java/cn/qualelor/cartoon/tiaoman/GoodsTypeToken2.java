/*
 * Captures the generic type BaseBean<ChangeGoodsBean> so GoodsCallback2 can pass it to Gson when
 * parsing the goods response.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class GoodsTypeToken2 extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final GoodsCallback2 owner;

    GoodsTypeToken2(GoodsCallback2 owner) {
        super();
        this.owner = owner;
    }
}
