/*
 * Captures BaseBean<ChangeGoodsBean> as the Gson target type for the goods-list response; parent
 * is only stored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/** GSON 解析用 TypeToken（支付商品列表） */
class PayGoodsTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final PayGoodsCallback parent;

    PayGoodsTypeToken(PayGoodsCallback parent) {
        this.parent = parent;
    }
}
