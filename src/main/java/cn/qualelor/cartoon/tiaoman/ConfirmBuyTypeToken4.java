/*
 * Captures the generic type BaseBean of ConfirmBuyChapterBean, so Gson can deserialize the
 * purchase confirmation response with its full type.
 */
package cn.qualelor.cartoon.tiaoman;

import com.google.gson.reflect.TypeToken;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

class ConfirmBuyTypeToken4 extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final TiaomanDownloadActivity activity;

    ConfirmBuyTypeToken4(TiaomanDownloadActivity activity) {
        this.activity = activity;
    }
}
