/*
 * Subclasses Gson's TypeToken so that getType returns BaseBean<ArrayList<ChapterInfo>> with its
 * type arguments intact for ChapterListRequest; the parent reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * TypeToken for chapter list response
 */
class ChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {

    final ChapterListRequest parent;

    ChapterListTypeToken(ChapterListRequest parent) {
        super();
        this.parent = parent;
    }
}
