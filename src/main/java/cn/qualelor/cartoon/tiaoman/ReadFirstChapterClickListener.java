/*
 * Click handler that opens the host fragment's chapter through
 * TiaomanChapterReadActivity.downloadChapter with the same arguments that
 * ReadChapterClickListener3 passes.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ReadFirstChapterClickListener implements View.OnClickListener {
    final ChapterCommentFragment3 host;

    ReadFirstChapterClickListener(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onClick(View view) {
        // No clickLimiter check is made here, so every tap makes its own downloadChapter call.
        TiaomanChapterReadActivity.downloadChapter(
                host.bookId, host.chapterId,0,true,host.getActivity(),ChapterCommentFragment3.bookName,ChapterCommentFragment3.coverUrl,ChapterCommentFragment3.chapterName,null,true,1,ChapterCommentFragment3.imageBaseUrl);

    }
}
