package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for parsing the confirm buy chapter bean.
 */
class ConfirmBuyTypeToken6 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {

    /**
     * The activity is kept but never read; the type comes from the generic superclass.
     */
    final TiaomanReadActivity activity;

    ConfirmBuyTypeToken6(TiaomanReadActivity activity) {
        this.activity = activity;
    }
}
