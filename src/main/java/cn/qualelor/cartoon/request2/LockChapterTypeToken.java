/*
 * Captures LockChapterBean as a Gson type so UnlockChapterCallback can parse the data part of an
 * unlock reply.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class LockChapterTypeToken extends TypeToken<LockChapterBean> {
    final UnlockChapterCallback owner;

    LockChapterTypeToken(UnlockChapterCallback owner) {
        super();
        this.owner = owner;
    }
}
