/*
 * Opens the comment details screen for a tapped row of the author comment list, passing the id,
 * page type and book id, and expects a REQUEST_REPLY result back.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;
import cn.qualelor.cartoon.model.Comment;

/**
 * BookAuthorCommentListActivity组件
 */
class BookAuthorItemClickListener implements AuthorCommentAdapter.PositionCallback {
	final BookAuthorCommentListActivity activity;

	BookAuthorItemClickListener(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPosition(int position) {
	    // Returns early when the login check refuses or the position lies past the loaded list,
	    // for example position 10 with 10 comments loaded.
	    if (!activity.loginChecker.tryPost(activity) || position >= activity.comments.size()) {
	        return;
	    }
	    Comment comment = activity.comments.get(position);
	    Intent intent = new Intent(activity.mThis, BookCommentDetailsActivity.class);
	    // A positive mesId sends the comment's reply value as the details id instead of its own
	    // commentId.
	    if (comment.getMesId() > 0) {
	        intent.putExtra("id", comment.getReply());
	    } else {
	        intent.putExtra("id", comment.getCommentId());
	    }
	    intent.putExtra("pagetype", activity.commentType);
	    intent.putExtra("bookid", comment.getBookId());
	    activity.startActivityForResult(intent, BookCommentDetailsActivity.REQUEST_REPLY);
	}
}
