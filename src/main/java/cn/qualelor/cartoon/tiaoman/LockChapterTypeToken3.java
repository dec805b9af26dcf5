/*
 * Captures the LockChapterBean type for Gson, used by UnlockChapterCallback2 to parse the data
 * field of an unlock response.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class LockChapterTypeToken3 extends TypeToken<LockChapterBean> {
    final UnlockChapterCallback2 owner;

    LockChapterTypeToken3(UnlockChapterCallback2 owner) {
        super();
        this.owner = owner;
    }
}
