/*
 * Opens the reader for this comment's book, choosing the chapter the same way as the
 * continue-reading listener: a chapterId below 2 falls back to the first chapter stored by the
 * chapter-list callback.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class StartReadClickListener2 implements View.OnClickListener {

    StartReadClickListener2(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onClick(View v) {
        // For example, chapterId 0 or 1 reads chapterType titled chapterTitle, while chapterId 7
        // reads chapter 7 titled chapterName.
        if (activity.chapterId < 2) {
            TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterType, 0,
                    true, activity, activity.bookName, activity.cdnUrl + activity.thumbUrl, activity.chapterTitle, null,
                    true, activity.cartoonType,activity.cdnUrl);
        } else {
            TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterId, 0,
                    true, activity, activity.bookName, activity.cdnUrl + activity.thumbUrl, activity.chapterName, null, true,
                    activity.cartoonType,activity.cdnUrl);
        }
    }
}
