/*
 * Click handler for one chapter row that forwards its chapter and a position to the owning
 * ChapterAdapter2's listener, and does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterItemClickListener4 implements View.OnClickListener {
	final ChapterAdapter2 owner;
	final CartoonBookChapterInfo chapterInfo;
	final int position;

	ChapterItemClickListener4(ChapterAdapter2 owner, int position, CartoonBookChapterInfo chapterInfo) {
		this.owner = owner;
		this.position = position;
		this.chapterInfo = chapterInfo;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			int realPos = position;
			// In ascending order the position is mirrored against the list size: with 10 chapters,
			// row 0 reports 10 and row 9 reports 1.
			if (owner.ascending) {
				realPos = owner.chapters.size() - position;
			}
			owner.listener.onChapterClick(chapterInfo, realPos);
		}
	}
}
