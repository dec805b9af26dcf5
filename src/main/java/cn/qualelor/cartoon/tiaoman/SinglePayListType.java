/*
 * Gson type token that captures BaseBean<ChangeGoodsBean> for the parse in SinglePayCallback. The
 * callback field is only stored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class SinglePayListType extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final SinglePayCallback callback;
    public SinglePayListType(SinglePayCallback callback){
        this.callback = callback;
    }
}
