/*
 * Gson TypeToken subclass that captures the full generic type BaseBean<Payinfo>, which a plain
 * Class object cannot express, so JSON can be parsed into that type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.google.gson.reflect.TypeToken;

class BookChapterPayTypeToken extends TypeToken<BaseBean<Payinfo>> {
    private final BookChapterActivity activity;

    BookChapterPayTypeToken(BookChapterActivity activity) {

        this.activity = activity;
    }
}
