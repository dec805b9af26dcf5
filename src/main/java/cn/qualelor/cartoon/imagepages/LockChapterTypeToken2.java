/*
 * Gson type token for LockChapterBean used by ChapterUnlockCallback. The callback is held but not
 * read here.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.LockChapterBean;

import com.google.gson.reflect.TypeToken;

class LockChapterTypeToken2 extends TypeToken<LockChapterBean> {
	final ChapterUnlockCallback owner;

	LockChapterTypeToken2(ChapterUnlockCallback callback) {
		super();
		this.owner = callback;
	}
}
