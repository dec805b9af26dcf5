/*
 * Captures LockChapterBean as the Gson target type for the unlock response's data string; parent
 * is only stored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

/** GSON 解析用 TypeToken（锁话信息） */
class ChapterUnlockTypeToken extends TypeToken<LockChapterBean> {
    final ChapterUnlockCallback parent;

    ChapterUnlockTypeToken(ChapterUnlockCallback parent) {
        this.parent = parent;
    }
}
