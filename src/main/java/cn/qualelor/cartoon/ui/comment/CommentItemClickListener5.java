/*
 * Handles a reply tap on a comment row. It first needs the fragment's inputGuard to allow posting
 * and a live network connection, then opens the comment details screen with the comment's id, book
 * id and the fragment's page type, expecting a result under REQUEST_REPLY.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class CommentItemClickListener5 implements CommentListAdapter.ReplyListener {
	final BookCommentFragment fragment;

	CommentItemClickListener5(BookCommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReplyClick(int index) {
		if (fragment.inputGuard.tryPost(fragment.getActivity())) {
		
			if (!fragment.appContext.isNetworkConnected()) {
				AppUtils.showToast(fragment.getActivity(), "网络连接失败，请检查网络设置", 2000);
				return;
			}

			// An index at or beyond the current list size opens nothing, so a position left over
			// after the list shrank is ignored.
			if (index < fragment.comments.size()) {
				Comment comment = fragment.comments.get(index);
				Intent intent = new Intent(fragment.getActivity(),
						BookCommentDetailsActivity.class);
				intent.putExtra("id",  comment.getCommentId());
				intent.putExtra("bookid", comment.getBookId());
				intent.putExtra("pagetype", BookCommentFragment.bookType);
				fragment.startActivityForResult(intent,  BookCommentDetailsActivity.REQUEST_REPLY);
			}
		}
		}
}
