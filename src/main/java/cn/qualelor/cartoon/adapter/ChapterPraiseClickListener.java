/*
 * Sends a click on a chapter row's praise icon to the adapter's onPraiseClick, so the icon toggles
 * praise just as the count text does.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

/** 章节点赞图标点击 */
class ChapterPraiseClickListener implements View.OnClickListener {
	final ChapterListAdapter2 adapter;
	final CartoonBookChapterInfo chapter;

	ChapterPraiseClickListener(ChapterListAdapter2 adapter, CartoonBookChapterInfo chapter) {
		this.adapter = adapter;
		this.chapter = chapter;
	}

	@Override
	public void onClick(View v) {
		adapter.onPraiseClick(chapter);
	}
}
