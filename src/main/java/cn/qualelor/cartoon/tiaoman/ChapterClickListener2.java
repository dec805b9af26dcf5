/*
 * Handles taps on rows of the chapter fragment's list: reports the click to statistics when a
 * reporter exists, then opens the tapped chapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class ChapterClickListener2 implements ViewClickListener {
    final TiaomanChapterFragment fragment;

    ChapterClickListener2(TiaomanChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        if(fragment.statistics!=null){
            fragment.statistics.reportSuperS3("条漫详情->点击任意章节", 553);
        }
        // The adapter position indexes chapterList in its current display order, so the opened
        // chapter matches the row as currently sorted.
        int index=fragment.recyclerView.getChildAdapterPosition(view);
        fragment.openChapter(index);
    }

    @Override
    public void onViewLongClick(View view) {

    }
}
