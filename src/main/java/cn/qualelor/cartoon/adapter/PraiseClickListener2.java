/*
 * Click handler for a catalog row's praise count; like the comment icon handler, it calls the
 * adapter's togglePraise with the chapter captured at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class PraiseClickListener2 implements View.OnClickListener {

    final ChapterAdapter2 adapter;

    final CartoonBookChapterInfo chapter;

    PraiseClickListener2(ChapterAdapter2 adapter, CartoonBookChapterInfo chapter) {
        this.adapter = adapter;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {
        adapter.togglePraise(chapter);
    }
}
