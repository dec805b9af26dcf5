/*
 * Opens the chapter being commented on in the reader by calling downloadChapter with the
 * fragment's book and chapter details. Unlike ReadChapterClickListener, it has no delay-timer
 * check, so every click makes a download call.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * 阅读章节点击监听器。
 *
 * @see ChapterCommentFragment
 */
class StartReadClickListener implements View.OnClickListener {

    final ChapterCommentFragment owner;

    StartReadClickListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TiaomanChapterReadActivity.downloadChapter(
                owner.BOOK_ID,
                owner.CHAPTER_ID,
                0, true,
                owner.getActivity(),
                owner.BOOK_NAME,
                owner.CHAPTER_IMG,
                owner.CHAPTER_NAME,
                null, true, 1,
                owner.CHAPTER_IMAGE_BASE);
    }
}
