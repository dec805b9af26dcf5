/*
 * Handles a tap on the reader's catalog button: it records a tracking event, toggles the chapter
 * list and scrolls it to the current chapter.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class CatalogClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    CatalogClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        HashMap hashMap = new HashMap();
        hashMap.put("漫画阅读页_目录按钮", "漫画阅读页_目录按钮");
        EventSender.trackEvent(this.activity, hashMap, "event_cartoon_details_catalog_pv", "event_cartoon_details_catalog_uv", 220);
        this.activity.toggleChapterList();
        // Scrolling is skipped unless the list and book detail exist and the chapter's position
        // lies from 0 up to the chapter count minus one.
        if (!(this.activity.chapterListView == null || this.activity.bookDetail == null || this.activity.getChapterPosition(this.activity.chapterId) < 0 || this.activity.getChapterPosition(this.activity.chapterId) >= this.activity.bookDetail.getChapterList().size())) {
            int chapterPosition = this.activity.getChapterPosition(this.activity.chapterId);
            if (this.activity.isReverseOrder && (this.activity.chapters != null && this.activity.chapters.size() > 0)) {
                // Reverse order mirrors the row against the chapters size plus one: with 10
                // chapters, position 3 becomes 8.
                chapterPosition = (this.activity.chapters.size() + 1) - chapterPosition;
            }
            this.activity.chapterListView.setSelectionFromTop(chapterPosition, (int) DensityUtils.dpToPx(this.activity, this.activity.chapterListTopOffset));
        }
    }
}
