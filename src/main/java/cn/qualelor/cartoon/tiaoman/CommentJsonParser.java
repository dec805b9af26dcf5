/*
 * Parses the raw comment-list body into fragment state for the success listener: the next offset,
 * three counts, tab labels and the page's comments.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;

import org.json.JSONException;
import org.json.JSONObject;

class CommentJsonParser
  implements ApiRequest.OnRawResponseListener
{
  CommentJsonParser(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onRawResponse(String result)
  {
    try
    {
      JSONObject jsonInfo = new JSONObject(result);
      // "end" is read only when present, so a response without it leaves the previous endPage in
      // place.
      if (jsonInfo.has("end")) {
		this.fragment.endPage = jsonInfo.getInt("end");
      }
      // A missing or null count becomes 0.
      this.fragment.commentNum = 
        (jsonInfo.isNull("comment_num") ? 0 : jsonInfo.getInt("comment_num"));
      this.fragment.bookNum = 
        (jsonInfo.isNull("book_num") ? 0 : jsonInfo.getInt("book_num"));
      this.fragment.allNum = 
        (jsonInfo.isNull("all_num") ? 0 : jsonInfo.getInt("all_num"));
      // Labels change only once the picker has at least two entries, and a zero count drops the
      // bracketed number.
      if (this.fragment.tabList.size() >= 2)
      {
        if (this.fragment.allNum != 0) {
			this.fragment.tabList.get(0).setName("全部评论(" + this.fragment.allNum + ")");
        } else {
			this.fragment.tabList.get(0).setName("全部评论");
        }
        if (this.fragment.bookNum != 0) {
			this.fragment.tabList.get(1).setName("章节不限(" + this.fragment.bookNum + ")");
        } else {
			this.fragment.tabList.get(1).setName("章节不限");
        }
      }
      // Cleared before parsing so that this page's comments replace the previous page's instead of
      // adding to them; a JSONException is only logged.
      this.fragment.newComments.clear();
      Comment.parseComments(this.fragment.newComments, jsonInfo);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  final ChapterCommentFragment2 fragment;
}
