/*
 * Gson type token for LockChapterBean; subclassing keeps the type at runtime. The loader is held
 * but not read.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class LockChapterTypeToken extends TypeToken<LockChapterBean> {
	final ChapterLoader owner;

	LockChapterTypeToken(ChapterLoader loader) {
		owner = loader;
	}
}
