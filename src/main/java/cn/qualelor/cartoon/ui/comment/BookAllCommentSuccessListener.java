/*
 * After a successful request, merges the rows the data listener parsed into the fragment's shown
 * list and advances startIndex, or shows the empty-content tip.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class BookAllCommentSuccessListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnSuccessListener {
	final BookHotCommentFragment fragment;

	BookAllCommentSuccessListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object data) {
		if (!fragment.newComments.isEmpty()) {
			fragment.tipLayout.setVisibility(View.GONE);
			// startIndex 0 marks a first page or a reload, so old rows are replaced rather than
			// appended.
			if (fragment.startIndex == 0) {
				fragment.comments.clear();
			}
			fragment.comments.addAll(fragment.newComments);
			fragment.startIndex = fragment.nextEnd;
		} else if (fragment.startIndex == 0) {
			fragment.comments.clear();
			fragment.tipImage.setImageResource(R.drawable.no_content_tip_img);
			fragment.tipText.setText("\u8fd9\u91cc\u7a7a\u7a7a\u7684~");
			fragment.tipLayout.setVisibility(View.VISIBLE);
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
