/*
 * Hands Gson the full generic type BaseBean<CartoonChapterObj>, so ChapterListCallback's fromJson
 * parses the nested data as CartoonChapterObj.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.reflect.TypeToken;

class CartoonChapterTypeToken extends
        TypeToken<BaseBean<CartoonChapterObj>> {
    final ChapterListCallback owner;

    CartoonChapterTypeToken(ChapterListCallback owner) {
        super();
        this.owner = owner;
    }

}
