/*
 * On a catalog button tap, logs a page-view and user-view analytics event and toggles the chapter
 * sidebar through the activity. It then scrolls the sidebar list so the current chapter sits near
 * its top. The chapter list, current chapter id and sort flag it reads all live on the activity.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.common.DensityUtils;

import java.util.HashMap;

/**
 * Shows the sidebar chapter catalog.
 */
/* package */ class CatalogClickListener2 implements View.OnClickListener {
    final ImagePagerActivity activity;

    CatalogClickListener2(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> catalogData = new HashMap<String, String>();
        catalogData.put("漫画阅读页_目录按钮", "漫画阅读页_目录按钮");
        EventSender.trackEvent(activity, catalogData, "event_cartoon_details_catalog_pv",
                "event_cartoon_details_catalog_uv", 220);
        activity.toggleChapterList();
        // The scroll only happens when the list and book detail exist and the chapter position
        // falls inside the chapter list; a negative or too-large position skips it.
        if (activity.chapterListView != null && activity.bookDetail != null
                && activity.getChapterPosition(activity.chapterId) >= 0
                && activity.getChapterPosition(activity.chapterId) < activity.bookDetail.getChapterList().size()) {
            int position = activity.getChapterPosition(activity.chapterId);
            if (activity.isReverseOrder) {
                if (activity.bookDetail != null && activity.bookDetail.getChapterList() != null
                        && activity.bookDetail.getChapterList().size() > 0) {
                    // In reverse order the row is mirrored as size + 1 - position, so with 10
                    // chapters position 2 becomes row 9.
                    position = activity.bookDetail.getChapterList().size() + 1 - position;
                }
            }
            // The top offset is kept in dp and converted to pixels here.
            activity.chapterListView.setSelectionFromTop(position,
                    (int) DensityUtils.dpToPx(activity, activity.chapterListTopOffset));
        }
    }
}
