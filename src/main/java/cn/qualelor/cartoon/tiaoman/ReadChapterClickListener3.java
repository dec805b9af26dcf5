/*
 * Click handler that opens the fragment's chapter in TiaomanChapterReadActivity, passing the
 * host's book and chapter ids and the static book name, cover, chapter name and image base URL.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ReadChapterClickListener3 implements View.OnClickListener {
    final ChapterCommentFragment3 host;

    ReadChapterClickListener3(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onClick(View view) {
        // Rapid taps are filtered by the host's clickLimiter, so only an accepted tap starts the
        // chapter download.
        if (host.clickLimiter.tryPost(host.getActivity())) {
            TiaomanChapterReadActivity.downloadChapter(
                    host.bookId, host.chapterId,0,true,host.getActivity(),ChapterCommentFragment3.bookName,ChapterCommentFragment3.coverUrl,ChapterCommentFragment3.chapterName,null,true,1,ChapterCommentFragment3.imageBaseUrl);
        }

    }
}
