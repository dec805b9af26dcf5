/*
 * After a hot-comment request succeeds, moves newComments into the shown list and sets startIndex
 * to nextEnd, or shows the empty tip when a first page has no rows.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;

class BookHotCommentSuccessListener
		implements
			cn.qualelor.cartoon.http.ApiRequest.OnSuccessListener {
	final BookHotCommentFragment fragment;

	BookHotCommentSuccessListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object json) {
		if (!fragment.newComments.isEmpty()) {
			fragment.tipLayout.setVisibility(View.GONE);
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
