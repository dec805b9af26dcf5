/*
 * Captures BaseBean<NovelBookCategroyObj> as a runtime type for Gson, because subclassing
 * TypeToken keeps the type argument that erasure would drop.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelBookCategroyObj;

import com.google.gson.reflect.TypeToken;

class BookCategoryTypeToken extends TypeToken<BaseBean<NovelBookCategroyObj>> {
    final NovelListFragment outer;

    BookCategoryTypeToken(NovelListFragment outer){
        this.outer = outer;
    }
}
