/*
 * Handles the confirm step of deleting a post. On confirm it builds a WorksDetailRequest from the
 * current user id and the id of the post at the captured position, and hands the reply to
 * DeletePostCallback; dismiss, create and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.WorksDetailRequest;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener4 implements PromptDialog.OnPromptListener{
	final DeleteClickListener6 parent;
	DeleteConfirmListener4(DeleteClickListener6 parent){
		this.parent=parent;
	}
	@Override
	public void dismiss(PromptDialog prompt) {
	}

	@Override
	public void createDialog(PromptDialog prompt) {
	}

	@Override
	public void confirm(PromptDialog prompt) {
		WorksDetailRequest request = new WorksDetailRequest(
				parent.adapter.activity, parent.appContext.getUserId(), parent.adapter.infos.get(parent.position).getId());
		request.setCallback(new DeletePostCallback(this));
		request.start2();
	}

	@Override
	public void cancel(PromptDialog prompt) {
	}

}
