/*
 * Subclassing TypeToken keeps BaseBean<ArrayList<ChapterInfo>> past erasure, so getType() gives
 * Gson the full nested generic type for chapter lists.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson TypeToken for parsing a chapter-list response.
 */
class ChapterListTypeToken2 extends TypeToken<BaseBean<ArrayList<ChapterInfo>>> {

	final NovelDetailActivity activity;

	ChapterListTypeToken2(NovelDetailActivity activity) {
		this.activity = activity;
	}
}
