/*
 * When a comment request fails, shows the fragment's tip layout with the failure image and the tip
 * text that BookHotCommentRetryClickListener checks before it retries.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class BookAllCommentErrorListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnErrorListener {
	final BookHotCommentFragment fragment;

	BookAllCommentErrorListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(com.d.a.a.core.Result result) {
		fragment.tipLayout.setVisibility(View.VISIBLE);
		fragment.tipImage.setImageResource(R.drawable.fail_img);
		fragment.tipText.setText("\u8bf7\u70b9\u51fb\u56fe\u7247\u91cd\u65b0\u8fdb\u884c\u52a0\u8f7d");
	}
}
