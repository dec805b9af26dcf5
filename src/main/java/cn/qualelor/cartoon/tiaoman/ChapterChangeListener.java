/*
 * Redraws only the row at the index that the chapter loader reports as selected in the
 * TiaomanChapterFragment's chapter list, leaving the other rows as they are.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class ChapterChangeListener implements IndexListener {
    final TiaomanChapterFragment fragment;

    ChapterChangeListener(TiaomanChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int index) {
        fragment.chapterAdapter.notifyItemChanged(index);
    }
}
