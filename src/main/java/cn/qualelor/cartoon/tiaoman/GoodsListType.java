/*
 * Gson type token that captures BaseBean<ChangeGoodsBean> for the goods-list parse in
 * GoodsLoadCallback. The callback field is only stored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class GoodsListType extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final GoodsLoadCallback callback;
    public GoodsListType(GoodsLoadCallback callback){
        this.callback = callback;
    }
}
