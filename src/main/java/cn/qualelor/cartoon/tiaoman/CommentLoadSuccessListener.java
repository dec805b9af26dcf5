/*
 * Merges the page that CommentJsonParser placed in newComments into commentList, where offset 0
 * means a fresh list.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadSuccessListener
  implements ApiRequest.OnSuccessListener
{
  CommentLoadSuccessListener(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onSuccess(Object jsonObj)
  {
    // The header is redrawn only for a first page, so loading more keeps it as it is.
    if (this.fragment.pageStart == 0) {
		this.fragment.showChapterHeader(this.fragment.chapterInfo);
    }
    if (!this.fragment.newComments.isEmpty())
    {
      this.fragment.commentListView.setVisibility(View.VISIBLE);
      this.fragment.tipLayout.setVisibility(View.GONE);
      if (this.fragment.pageStart == 0) {
		this.fragment.commentList.clear();
      }
      this.fragment.commentList.addAll(this.fragment.newComments);
      // The offset advances only for a non-empty page: start 0 with end 20 makes the next request
      // start at 20.
      this.fragment.pageStart = this.fragment.endPage;
    }
    else if (this.fragment.pageStart == 0)
    {
      this.fragment.commentList.clear();
      this.fragment.tipImage.setImageResource(R.drawable.no_comment_img);
      this.fragment.tipText.setText("这里空空的~快去组成评论吧");
      this.fragment.tipLayout.setVisibility(View.VISIBLE);
    }
    this.fragment.commentAdapter.notifyDataSetChanged();
  }
  final ChapterCommentFragment2 fragment;
}
