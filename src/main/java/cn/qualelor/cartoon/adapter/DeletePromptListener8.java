/*
 * Prompt callbacks for the delete dialog that report the row's position to the adapter's action
 * listener when the user confirms.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener8 implements PromptDialog.OnPromptListener {
	final DeleteClickListener12 listener;

	DeletePromptListener8(DeleteClickListener12 listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void confirm(PromptDialog dialog) {
		// If no action listener is set, confirming does nothing; cancel, dismiss and createDialog
		// ignore the event.
		if (listener.owner.actionListener != null) {
			listener.owner.actionListener.onDelete(this.listener.position);
		}
	}

	@Override
	public void cancel(PromptDialog dialog) {
	}

	@Override
	public void dismiss(PromptDialog dialog) {
	}

	@Override
	public void createDialog(PromptDialog dialog) {
	}

}
