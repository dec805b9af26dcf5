/*
 * Click handler for a catalog row's comment icon; it holds the adapter and the chapter given at
 * bind time and asks the adapter to toggle that chapter's praise.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class CommentClickListener2 implements View.OnClickListener {

    final ChapterAdapter2 adapter;

    final CartoonBookChapterInfo chapter;

    CommentClickListener2(ChapterAdapter2 adapter, CartoonBookChapterInfo chapter) {
        this.adapter = adapter;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        adapter.togglePraise(chapter);
    }
}
