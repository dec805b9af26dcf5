/*
 * Gson type token for BaseBean<ConfirmBuyChapterBean>, so a confirm-buy response can be parsed
 * with its generic argument intact.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyTypeToken extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {
    final BookDownSelectActivity activity;

    ConfirmBuyTypeToken(BookDownSelectActivity activity) {
        this.activity = activity;
    }
}
