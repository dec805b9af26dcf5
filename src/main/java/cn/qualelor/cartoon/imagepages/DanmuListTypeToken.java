/*
 * Carries the generic type ArrayList<DanmuBean> so Gson can read a stored danmaku JSON array; the
 * owner reference is only stored and never read here.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * TypeToken for danmaku list JSON deserialization.
 */
/* package */ class DanmuListTypeToken extends TypeToken<ArrayList<DanmuBean>> {
    final DanmuSaveRunnable owner;

    DanmuListTypeToken(DanmuSaveRunnable owner) {
        this.owner = owner;
    }
}
