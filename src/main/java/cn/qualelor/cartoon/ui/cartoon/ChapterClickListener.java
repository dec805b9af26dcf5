/*
 * Forwards a chapter tap from ChapterAdapter2 to CatalogFragment.openChapter with the chapter id
 * and tapped position, then reports the tap when the fragment has an event tracker.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.adapter.ChapterAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterClickListener implements ChapterAdapter2.OnChapterClickListener {

    final CatalogFragment fragment;

    ChapterClickListener(CatalogFragment catalogFragment) {
        this.fragment = catalogFragment;
    }

    @Override
    public void onChapterClick(CartoonBookChapterInfo chapter, int pos) {
        int cid = chapter.getCid();
        fragment.openChapter(cid, pos);

        if (fragment.eventTracker != null) {
            fragment.eventTracker.reportSuperS3("普漫详情->点击任意章节",
                    550);
        }
    }
}
