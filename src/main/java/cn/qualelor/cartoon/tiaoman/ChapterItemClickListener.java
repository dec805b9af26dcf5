/*
 * Handles a tap on a chapter row. It always logs a tracking event first. When the adapter's
 * display mode is 1 and the debouncer accepts the tap, it opens the reader directly while offline,
 * or asks the activity to request the chapter while online. Any other display mode does nothing
 * after logging.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.BookDetailAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/** 章节条目点击监听器 */
class ChapterItemClickListener implements BookDetailAdapter2.ItemClickListener {
    final TiaomanChapterActivity activity;

    ChapterItemClickListener(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("条漫主页_章节按钮", "条漫主页_章节按钮");
        EventSender.trackEvent(
                activity,
                map,
                "event_verticalcomic_home_chapter_pv",
                "event_verticalcomic_home_chapter_uv",
                231
        );

        // Mode 0, or a tap the debouncer rejects, stops here after the event has already been
        // sent.
        if (activity.chapterAdapter.getDisplayMode() == 0 ||
                !activity.debouncer.tryPost(activity)) {
            return;
        }

        int lockMode = activity.chapterAdapter.getDisplayMode();
        if (lockMode == 1) {
            if (!activity.appContext.isNetworkConnected()) {
                // Offline, only a chapter whose isNotSelect() is true opens; any other chapter
                // shows a network-failure toast instead.
                if (activity.chapterList.get(index).isNotSelect()) {
                    // The chapter number counts from the end of the list: with 10 chapters, index
                    // 0 gives 10 and index 9 gives 1.
                    int chapterIndex = activity.chapterList.size() - index;
                    System.out.println("index-----" + chapterIndex);
                    activity.startReader(activity.bookId, activity.chapterList.get(index).getCid(), chapterIndex);
                } else {
                    AppUtils.showToast(activity, "网络连接失败，请检查网络设置", 2000);
                }
                return;
            }

            int chapterIndex = activity.chapterList.size() - index;
            System.out.println("index-----" + chapterIndex);
            // spareCounter remembers the tapped row so the unlock and purchase callbacks can mark
            // that entry as unlocked.
            activity.spareCounter = index;
            CartoonBookChapterInfo chapterInfo = activity.chapterList.get(index);
            activity.requestChapter(chapterInfo, chapterIndex);
        }
    }
}
