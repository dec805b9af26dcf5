/*
 * Declares the Gson TypeToken for the type BaseBean<ConfirmBuyChapterBean>, so a parser can read
 * the full generic type at runtime; each instance also keeps the chapter activity that created it.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ConfirmBuyChapterBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class ConfirmBuyChapterType extends TypeToken<BaseBean<ConfirmBuyChapterBean>> {

    ConfirmBuyChapterType(BookChapterActivity bookChapterActivity) {
        super();
        activity = bookChapterActivity;
    }

    final BookChapterActivity activity;
}
