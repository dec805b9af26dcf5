/*
 * Forwards a selected index to the chapter pager adapter, which opens the comment detail for that
 * position.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.callback.IndexListener;

class PageSelectListener implements IndexListener {
    final ChapterPagerAdapter owner;
    PageSelectListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onSelected(int position) {
        owner.openCommentDetail(position);
    }
}
