package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.reflect.TypeToken;

/** GSON 解析用 TypeToken（章节列表响应） */
class ChapterListTypeToken extends TypeToken<BaseBean<CartoonChapterObj>> {
    final ChapterListCallback parent;

    /**
     * Held only so Gson can read the generic type.
     */
    ChapterListTypeToken(ChapterListCallback parent) {
        this.parent = parent;
    }
}
