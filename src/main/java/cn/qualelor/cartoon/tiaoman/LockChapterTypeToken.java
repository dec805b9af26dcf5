/*
 * Gives Gson the LockChapterBean type for the data object of an unlock response in
 * UnlockChapterCallback.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class LockChapterTypeToken extends TypeToken<LockChapterBean> {

    final UnlockChapterCallback owner;
    LockChapterTypeToken(UnlockChapterCallback owner) {
        this.owner = owner;
    }
}
