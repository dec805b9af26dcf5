package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ContinueReadClickListener implements View.OnClickListener {

    ContinueReadClickListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    /**
     * A chapterId below 2 is treated as having no specific chapter, so reading opens the first
     * chapter fetched by ChapterInfoCallback under the book name. Otherwise it opens chapterId
     * under the book name too.
     */
    @Override
    public void onClick(View v) {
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
