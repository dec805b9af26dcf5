/*
 * Shows the retry tip with the failure image and the reload prompt when a comment request fails.
 * The list and commentList are left unchanged.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadErrorListener
  implements ApiRequest.OnErrorListener
{
  CommentLoadErrorListener(ChapterCommentFragment2 fragment)
  {
	  this.fragment = fragment;
  }

  public void onError(com.d.a.a.core.Result error)
  {
    this.fragment.tipLayout.setVisibility(View.VISIBLE);
    this.fragment.tipImage.setImageResource(R.drawable.fail_img);
    this.fragment.tipText.setText("请点击图片重新进行加载");
  }
  final ChapterCommentFragment2 fragment;
}
