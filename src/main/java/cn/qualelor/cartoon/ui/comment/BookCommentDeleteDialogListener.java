/*
 * Starts the comment delete only when the confirmation dialog is confirmed; dismiss, create and
 * cancel do nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentDeleteDialogListener implements cn.qualelor.cartoon.widget.PromptDialog.OnPromptListener {
	final BookCommentDeleteClickListener owner;
	final AppContext appContext;

	BookCommentDeleteDialogListener(BookCommentDeleteClickListener owner, AppContext appContext) {
		this.owner = owner;
		this.appContext = appContext;
	}

	@Override
	public void dismiss(PromptDialog prompt) {
	}

	@Override
	public void createDialog(PromptDialog prompt) {
	}

	@Override
	public void confirm(PromptDialog prompt) {
		// The comment id is read from currentComment at confirm time, not when the dialog was
		// opened.
		CommentDeleteTask rt = new CommentDeleteTask(
				owner.activity.mThis, appContext.getUserId(),
				owner.activity.currentComment.getCommentId(), new BookCommentDeleteCallback(this));
		// The mode follows pageType, and BookCommentDeleteCallback closes the activity once the
		// delete succeeds.
		rt.setMode(owner.activity.pageType);
		rt.start2();
	}

	@Override
	public void cancel(PromptDialog prompt) {
	}
}
