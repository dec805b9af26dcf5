/*
 * Opens the reader for the header's chapter when the header row is tapped. In scope 2 it keeps
 * chapterId and returns unless throttler.tryPost allows the tap. In other scopes it uses the last
 * entry of chapterList, which must not be empty. The chapter name passed along is the header's
 * current text.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;


class ReadChapterClickListener2
  implements View.OnClickListener
{
  ReadChapterClickListener2(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onClick(View v)
  {
    if (this.fragment.commentType == 2) {
		boolean throttleReq = this.fragment.throttler.tryPost(this.fragment.getActivity());
		if(!throttleReq){
			return;
		}
    } else {
	  this.fragment.chapterId = 
	        this.fragment.chapterList.get(this.fragment.chapterList.size() - 1).getCid();
    }
    // Prefixes the shared static coverUrl with imageBaseUrl when it is relative, just as
    // showChapterHeader does.
    if (!TextUtils.isEmpty(this.fragment.imageBaseUrl) && (!ChapterCommentFragment2.coverUrl.contains("http") || !ChapterCommentFragment2.coverUrl.startsWith("http"))) {
        ChapterCommentFragment2.coverUrl = this.fragment.imageBaseUrl + ChapterCommentFragment2.coverUrl;
	}
	String chapterName = this.fragment.chapterName.getText().toString();
	TiaomanChapterReadActivity.downloadChapter(this.fragment.bookId, this.fragment.chapterId, 0, true, this.fragment.getActivity(), ChapterCommentFragment2.bookName,
      ChapterCommentFragment2.coverUrl, chapterName, null, true, ChapterCommentFragment2.sourceType, this.fragment.imageBaseUrl);
  }
  final ChapterCommentFragment2 fragment;
}
