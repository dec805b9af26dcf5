/*
 * Forwards a click on a chapter row's name button to the adapter's chapter listener. It passes
 * along the row position, the clicked view and the chapter captured when the row was bound.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterClickListener implements View.OnClickListener {
    final ChapterListAdapter owner;
    final int position;
    final CartoonBookChapterInfo chapter;

    ChapterClickListener(ChapterListAdapter owner, int position, CartoonBookChapterInfo chapter) {
        this.owner = owner;
        this.position = position;
        this.chapter = chapter;
    }

    @Override
    public void onClick(final View v) {
        // The listener is read from the adapter at click time, not at bind time, so rows already
        // bound follow a later change to it.
        if (owner.listener != null)
            owner.listener.onChapterClick(position, v, chapter);
    }
}
