/*
 * When a comment request finishes, closes the loading dialog if one exists and hides the list's
 * load-more footer.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadFinishListener
  implements ApiRequest.OnFinishListener
{
  CommentLoadFinishListener(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onFinish()
  {
    if (this.fragment.loadingDialog != null) {
    	this.fragment.loadingDialog.dismiss();
    }
    this.fragment.commentListView.hideFooterView();
  }
  final ChapterCommentFragment2 fragment;
}
