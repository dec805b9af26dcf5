/*
 * Click handler for another view of a chapter row; it forwards its captured chapter to
 * BookDetailAdapter2.handleChapterClick, the same path ChapterClickListener4 takes.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterDetailClickListener implements View.OnClickListener {
    final CartoonBookChapterInfo chapter;
    final BookDetailAdapter2 adapter;

    ChapterDetailClickListener(BookDetailAdapter2 adapter, CartoonBookChapterInfo cartoonBookChapterInfo) {
        this.adapter = adapter;
        this.chapter = cartoonBookChapterInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.handleChapterClick(chapter);
    }
}
