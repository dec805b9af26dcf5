/*
 * Starts deletion of the viewer's own comment from a comment-detail row: a tap opens the adapter's
 * delete confirmation dialog, whose DeleteConfirmListener5 reads this object's adapter, context
 * and comment when confirmed.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;

class DeleteCommentClickListener3 implements View.OnClickListener {
	final SquareCommentDetailAdapter adapter;
	final PublishTimeLimiter user;
	final AppContext context;
	final Comment comment;
	DeleteCommentClickListener3(SquareCommentDetailAdapter adapter, PublishTimeLimiter user, AppContext context, Comment comment) {
		this.adapter=adapter;
		this.user = user;
		this.context = context;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// The dialog appears only if the comment's PublishTimeLimiter accepts tryPost and the user
		// is logged in; otherwise the tap does nothing.
		if (user.tryPost(adapter.context)) {
			if (context.isUserLoggedInFlag()) {
				adapter.deleteDialog.setOnPromptListener(
						new DeleteConfirmListener5(this));
				adapter.deleteDialog.show();
			}
		}
	}
}
