/*
 * Gson TypeToken that keeps the full generic type BaseBean<ChangeGoodsBean> for deserializing a
 * reply. The outer callback is only stored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ChangeGoodsTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {
    final ChapterPayCallback outer;

    ChangeGoodsTypeToken(ChapterPayCallback outer) {
        this.outer = outer;
    }
}
