/*
 * Reacts to the comment delete confirmation dialog: only confirm acts, sending a CommentDeleteTask
 * for the parent's comment whose success lands in DeleteSuccessCallback, while dismiss,
 * createDialog and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.CommentDeleteTask;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener5 implements PromptDialog.OnPromptListener {
	final DeleteCommentClickListener3 parent;
	DeleteConfirmListener5(DeleteCommentClickListener3 parent) {
		this.parent=parent;
	}
	@Override
	public void dismiss(PromptDialog dialog) {
	}

	@Override
	public void createDialog(PromptDialog dialog) {
	}

	@Override
	public void confirm(PromptDialog dialog) {
		CommentDeleteTask deleteTask = new CommentDeleteTask(parent.adapter.context,
				parent.context.getUserId(), parent.comment.getCommentId(),
				new DeleteSuccessCallback(this));
		// The mode is copied from the adapter before start2, so the task runs with the mode the
		// adapter was built with.
		deleteTask.setMode(parent.adapter.mode);
		deleteTask.start2();
	}

	@Override
	public void cancel(PromptDialog dialog) {		
	}
}
