package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for parsing the change goods bean.
 */
class ChangeGoodsTypeToken extends TypeToken<BaseBean<ChangeGoodsBean>> {

    /**
     * The owner is kept but never read; the type comes from the generic superclass.
     */
    final ChapterListLoadCallback owner;

    ChangeGoodsTypeToken(ChapterListLoadCallback cb) {
        this.owner = cb;
    }
}
