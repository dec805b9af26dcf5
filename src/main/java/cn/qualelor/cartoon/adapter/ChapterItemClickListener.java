/*
 * Forwards a chapter button click to the owning ChapterAdapter's listener with the clicked view
 * and the position and bean captured at bind time; the listener is read at click time, and a null
 * listener ignores the click.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterItemClickListener implements View.OnClickListener {
    final ChapterAdapter parentAdapter;
    final int position;
    final CartoonBookChapterInfo chapter;

    ChapterItemClickListener(ChapterAdapter parentAdapter, int position, CartoonBookChapterInfo chapter) {
        this.parentAdapter = parentAdapter;
        this.position = position;
        this.chapter = chapter;
    }

    public void onClick(View v) {
        if (parentAdapter.listener != null) {
            parentAdapter.listener.onChapterClick(position, v, chapter);
        }
    }
}
