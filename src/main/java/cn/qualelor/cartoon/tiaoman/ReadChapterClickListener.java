/*
 * Opens the chapter being commented on in the reader once the fragment's delay timer accepts the
 * click. It calls downloadChapter with the fragment's book and chapter details.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * 阅读章节点击监听器（先检查是否可点击）。
 *
 * @see ChapterCommentFragment
 */
class ReadChapterClickListener implements View.OnClickListener {

    final ChapterCommentFragment owner;

    ReadChapterClickListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When the post is refused, the click ends without any navigation.
        if (!owner.delayTimer.tryPost(owner.getActivity())) {
            return;
        }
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
