/*
 * Captures the generic type BaseBean<CartoonChapterObj>, so Gson can parse chapter catalogue
 * responses for ChapterListCallback3.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.reflect.TypeToken;

class ChapterListTypeToken2 extends TypeToken<BaseBean<CartoonChapterObj>> {

    final ChapterListCallback3 owner;
    ChapterListTypeToken2(ChapterListCallback3 owner) {
        this.owner = owner;
    }
}
