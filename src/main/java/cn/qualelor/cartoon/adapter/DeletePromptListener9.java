/*
 * Prompt-dialog listener that acts only on confirm, asking the owning CirclePostAdapter to delete
 * the given post at its position. The create, cancel and dismiss callbacks are empty, so closing
 * the dialog any other way leaves the post in place.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener9 implements PromptDialog.OnPromptListener {
	final CircleDetailPostInfo info;
	final CirclePostAdapter owner;
	final int position;

	DeletePromptListener9(CirclePostAdapter owner, CircleDetailPostInfo info, int position) {
		this.owner = owner;
		this.info = info;
		this.position = position;
	}

	@Override
	public void createDialog(PromptDialog dialog) {
	}

	@Override
	public void confirm(PromptDialog dialog) {
		owner.deletePost(info, position);
	}

	@Override
	public void cancel(PromptDialog dialog) {
	}

	@Override
	public void dismiss(PromptDialog dialog) {
	}
}
