/*
 * Gson type token that captures BaseBean<ArrayList<ChapterInfo>> through subclassing. This keeps
 * the full generic type available when a chapter list response is deserialised.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** 章节列表Gson类型Token */
class ChapterListTypeToken extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {
    final NovelDetailFragment novelFragment;

    ChapterListTypeToken(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }
}
