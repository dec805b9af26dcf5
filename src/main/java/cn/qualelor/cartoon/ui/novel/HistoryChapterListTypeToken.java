/*
 * Captures the generic type BaseBean<ArrayList<ChapterInfo>> in a TypeToken subclass, so Gson can
 * rebuild the chapter list with its element type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HistoryChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {
    final HistoryChapterRequest request;

    HistoryChapterListTypeToken(HistoryChapterRequest request) {
        this.request = request;
    }
}
