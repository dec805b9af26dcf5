/*
 * Click handler that passes its bound chapter to the owning ChapterAdapter2's togglePraise, so the
 * owner decides whether to add or remove the praise.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterPraiseClickListener22 implements View.OnClickListener {
	final CartoonBookChapterInfo chapterInfo;
	final ChapterAdapter2 owner;

	ChapterPraiseClickListener22(ChapterAdapter2 owner, CartoonBookChapterInfo chapterInfo) {
		this.owner = owner;
		this.chapterInfo = chapterInfo;
	}

	@Override
	public void onClick(View view) {
		owner.togglePraise(chapterInfo);
	}
}
