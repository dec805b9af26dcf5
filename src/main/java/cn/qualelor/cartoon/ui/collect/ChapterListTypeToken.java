/*
 * A Gson type token that keeps the generic type BaseBean of ArrayList<ChapterInfo> for parsing. It
 * holds the ChapterLoadTask it was built with.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {
    final ChapterLoadTask chapterLoadTask;

    ChapterListTypeToken(ChapterLoadTask chapterLoadTask) {
        this.chapterLoadTask = chapterLoadTask;
    }
}
