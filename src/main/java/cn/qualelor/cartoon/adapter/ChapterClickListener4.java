/*
 * Click handler bound to one chapter row that passes the chapter it was built with to
 * BookDetailAdapter2.handleChapterClick, so the adapter decides what a tap does.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterClickListener4 implements View.OnClickListener {
    final CartoonBookChapterInfo chapter;
    final BookDetailAdapter2 adapter;

    ChapterClickListener4(BookDetailAdapter2 adapter, CartoonBookChapterInfo cartoonBookChapterInfo) {
        this.adapter = adapter;
        this.chapter = cartoonBookChapterInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.handleChapterClick(chapter);
    }
}
