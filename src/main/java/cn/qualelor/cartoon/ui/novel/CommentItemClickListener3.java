package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

/**
 * Handles clicks on a comment item in the comments fragment.
 * <p>
 * Tapping a comment navigates to {@link BookCommentDetailsActivity}. If the
 * comment is a reply ({@code getMesId() > 0}), both the reply ID and the
 * comment ID are passed.
 * </p>
 */
class CommentItemClickListener3 implements CommentAdapter7.ItemClickListener {

	final NovelCommentsFragment fragment;

	CommentItemClickListener3(NovelCommentsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		// Nothing happens when the check fails; when it passes but the network is down, only an
		// error is shown.
		if (fragment.dataCache.tryPost(fragment.getActivity())) {
			if (!fragment.appContext.isNetworkConnected()) {
				fragment.appContext.showNetworkError();
			} else {
				Comment comment = fragment.comments.get(position);
				Intent intent = new Intent(fragment.getActivity(),
						BookCommentDetailsActivity.class);

				// For a reply, "id" carries the reply value and "targetid" the comment ID;
				// otherwise only the comment ID is sent.
				if (comment.getMesId() > 0) {
					intent.putExtra("id", comment.getReply());
					intent.putExtra("targetid", comment.getCommentId());
				} else {
					intent.putExtra("id", comment.getCommentId());
				}

				intent.putExtra("pagetype", 1);
				intent.putExtra("bookid", comment.getBookId());
				// The result returns to the fragment under the details screen's request code.
				fragment.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
			}
		}
	}
}
