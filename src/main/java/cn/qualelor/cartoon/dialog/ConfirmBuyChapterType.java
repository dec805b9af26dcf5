/*
 * Gson type token for BaseBean<ConfirmBuyChapterBean>; confirmBuyChapters passes its getType() so
 * the purchase reply parses into that bean.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyChapterType extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final PayReadDialog dialog;

    ConfirmBuyChapterType(PayReadDialog dialog) {
        this.dialog = dialog;
    }
}
