/*
 * Captures the generic type BaseBean of ArrayList of ChapterInfo for Gson deserialization; the
 * stored activity reference plays no part in the type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChapterListTypeToken4 extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {
    final NovelNewDetailActivity activity;

    ChapterListTypeToken4(NovelNewDetailActivity activity) {
        this.activity = activity;
    }
}
