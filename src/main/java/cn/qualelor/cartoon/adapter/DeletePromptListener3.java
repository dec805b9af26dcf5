/*
 * Confirm handler for a comment list delete prompt: on confirm it reports the tapped view and row
 * position to the adapter's listener, if one is set; the other dialog callbacks are empty.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener3 implements PromptDialog.OnPromptListener {
	final DeleteClickListener7 parent;
	final View view;
	DeletePromptListener3(DeleteClickListener7 parent, View view) {
		this.parent=parent;
		this.view=view;
	}
	@Override
	public void dismiss(PromptDialog dialog) {
	}
	@Override
	public void createDialog(PromptDialog dialog) {
	}
	@Override
	public void confirm(PromptDialog dialog) {
		if (parent.adapter.listener != null) {
			parent.adapter.listener.onDeleteClick(view, parent.position);
		}
	}
	@Override
	public void cancel(PromptDialog dialog) {
	}
}
