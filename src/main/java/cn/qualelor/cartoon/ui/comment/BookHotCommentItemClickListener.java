/*
 * Opens BookCommentDetailsActivity for a tapped hot-comment row once loginChecker.tryPost and a
 * network check pass, sending the comment id, the book id and the shared sortType as pagetype.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class BookHotCommentItemClickListener
		implements
			cn.qualelor.cartoon.adapter.CommentListAdapter.ReplyListener {
	final BookHotCommentFragment fragment;

	BookHotCommentItemClickListener(BookHotCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReplyClick(int position) {
		if (!fragment.loginChecker.tryPost(fragment.getActivity())) {
			return;
		}

		if (!fragment.appContext.isNetworkConnected()) {

			AppUtils.showToast(fragment.getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", 2000);
			return;
		}
		// A tap past the end of comments opens nothing.
		if (position < fragment.comments.size()) {
			Comment comment = fragment.comments.get(position);
			Intent intent = new Intent(fragment.getActivity(),
					BookCommentDetailsActivity.class);
			intent.putExtra("id", comment.getCommentId());
			intent.putExtra("bookid", comment.getBookId());
			intent.putExtra("pagetype", BookHotCommentFragment.sortType);
			// Started from the fragment, so the fragment's onActivityResult gets the REQUEST_REPLY
			// result and can remove or update the row.
			fragment.startActivityForResult(intent,
					BookCommentDetailsActivity.REQUEST_REPLY);
		}
	}

}
