/*
 * Gson type token for LockChapterBean, used by UnlockChapterCallback to parse the unlock
 * response's data object.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class UnlockChapterTypeToken extends TypeToken<LockChapterBean> {
    final UnlockChapterCallback callback;

    UnlockChapterTypeToken(UnlockChapterCallback callback) {
        this.callback = callback;
    }
}
