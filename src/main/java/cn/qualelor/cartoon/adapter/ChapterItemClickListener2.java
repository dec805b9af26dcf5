/*
 * Forwards a catalog row click to the adapter's chapter listener with the chapter and its index,
 * and does nothing when no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterItemClickListener2 implements View.OnClickListener {
    final ChapterAdapter2 adapter;
    final int position;
    final CartoonBookChapterInfo chapter;

    ChapterItemClickListener2(ChapterAdapter2 adapter, int position, CartoonBookChapterInfo chapter) {
        this.adapter = adapter;
        this.position = position;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // In ascending order the index counts from the end: with 10 chapters, position 0 gives
            // 10 and position 9 gives 1.
            int index = adapter.ascending ? adapter.chapters.size() - position : position;
            adapter.listener.onChapterClick(chapter, index);
        }
    }
}
