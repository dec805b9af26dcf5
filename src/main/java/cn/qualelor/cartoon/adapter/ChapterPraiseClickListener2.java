/*
 * Click handler that hands the chapter fixed at construction to the owning ChapterAdapter2's
 * togglePraise, ignoring the clicked view.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterPraiseClickListener2 implements View.OnClickListener {
	final CartoonBookChapterInfo chapterInfo;
	final ChapterAdapter2 owner;

	ChapterPraiseClickListener2(ChapterAdapter2 owner, CartoonBookChapterInfo chapterInfo) {
		this.owner = owner;
		this.chapterInfo = chapterInfo;
	}

	@Override
	public void onClick(View view) {
		owner.togglePraise(chapterInfo);
	}
}
