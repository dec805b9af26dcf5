/*
 * Gson type token that captures the generic BaseBean<CartoonChapterObj>, so ChapterLoadCallback
 * can parse the chapter list. The callback field is only stored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.reflect.TypeToken;

class ChapterListType extends TypeToken<BaseBean<CartoonChapterObj>> {
    final ChapterLoadCallback callback;
    public ChapterListType(ChapterLoadCallback callback){
        this.callback = callback;
    }
}
