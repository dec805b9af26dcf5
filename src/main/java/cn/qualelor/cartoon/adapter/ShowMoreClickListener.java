/*
 * Handles the show-more toggle under a square comment: it flips the comment's more state, updates
 * the toggle's visibility and label, and when the comment's status is 1 rebuilds its visible
 * replies.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.bean.SquareComment;

class ShowMoreClickListener implements View.OnClickListener {
	final SquareComment.SquareCommentInfo info;
	final SquareCommentAdapter.ViewHolder holder;
	final SquareCommentAdapter adapter;
	ShowMoreClickListener(SquareCommentAdapter adapter, SquareComment.SquareCommentInfo info, SquareCommentAdapter.ViewHolder holder) {
		this.adapter=adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		info.setMore();
		v.setVisibility(info.isShowMore() ? View.VISIBLE
				: View.GONE);
		// The clicked view is cast to TextView, so this listener must be attached to a TextView.
		TextView tv = (TextView) v;
		tv.setText(info.getMoreText());
		if (info.getStatus() == 1) {
			// Old reply views are cleared first so the rebuild does not append duplicates.
			holder.llReply.removeAllViews();
			int showSize = info
					.getShowSize();
			// The count is capped at the reply list size: a showSize of 5 with 3 replies adds 3
			// views.
			if (showSize > info.comment_reply
					.size()) {
				showSize = info.comment_reply
						.size();
			}
			for (int i = 0; i < showSize; i++) {
				View reply = adapter.createReplyView(info.comment_reply.get(i));
				holder.llReply.addView(reply);
			}
		}
	}
}
