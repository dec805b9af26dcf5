package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

// Keeps the type LockChapterBean for Gson deserialization.
class LockChapterTypeToken2 extends TypeToken<LockChapterBean> {

    final UnlockChapterRequest owner;


    /**
     * Only stores the request; the supertype fixes the deserialized type.
     */
    LockChapterTypeToken2(UnlockChapterRequest ucr) {
        owner = ucr;
    }
}
