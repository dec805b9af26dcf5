/*
 * Starts reading a chapter through TiaomanChapterReadActivity.downloadChapter, using the
 * fragment's book, chapter and cover fields.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;


/**
 * Click listener for reading a chapter in ChapterCommentFragment2.
 */
class ReadClickListener implements View.OnClickListener {
    private final ChapterCommentFragment2 fragment;

    ReadClickListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The chapter name defaults to the text shown in the chapterName view.
        String chapterName = fragment.chapterName.getText().toString();
        // Chapter mode is throttled. The other modes switch to the last chapter in chapterList and
        // write its id back to the fragment.
        if (fragment.commentType == 2) {
            if (!fragment.throttler.tryPost(fragment.getActivity())) {
                return;
            }
        } else {
            fragment.chapterId = fragment.chapterList.get(fragment.chapterList.size() - 1).getCid();
            chapterName = fragment.chapterList.get(fragment.chapterList.size() - 1).getName();
        }
        // The combined test is true exactly when coverUrl does not begin with "http". "a/b.jpg"
        // becomes imageBaseUrl + "a/b.jpg". Because the result is written back to the static
        // field, it is not prefixed twice.
        if (!TextUtils.isEmpty(fragment.imageBaseUrl)
                && (!ChapterCommentFragment2.coverUrl.contains("http") || !ChapterCommentFragment2.coverUrl.startsWith("http"))) {
            ChapterCommentFragment2.coverUrl = fragment.imageBaseUrl + ChapterCommentFragment2.coverUrl;
        }
        TiaomanChapterReadActivity.downloadChapter(
                fragment.bookId,
                fragment.chapterId,
                0, true,
                fragment.getActivity(),
                ChapterCommentFragment2.bookName,
                ChapterCommentFragment2.coverUrl,
                chapterName,
                null, true,
                ChapterCommentFragment2.sourceType,
                fragment.imageBaseUrl);
    }
}
