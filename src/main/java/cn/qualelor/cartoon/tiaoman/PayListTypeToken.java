/*
 * Captures BaseBean<ChangeGoodsBean> for Gson when the payment options are parsed; the owner
 * reference takes no part in the type.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/**
 * 支付选项列表响应的 JSON 类型令牌。
 *
 * @see PayListCallback
 */
class PayListTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {

    final PayListCallback owner;

    PayListTypeToken(PayListCallback owner) {
        this.owner = owner;
    }
}
