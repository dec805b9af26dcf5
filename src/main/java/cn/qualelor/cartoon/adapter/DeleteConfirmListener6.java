/*
 * Answers the delete prompt. Only confirm acts: it builds a WorksDetailRequest from the owner's
 * activity, user id and work id, attaches a DeleteResultCallback2, and starts it with start2.
 * Dismiss, createDialog and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.WorksDetailRequest;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener6 implements PromptDialog.OnPromptListener {
    final DeleteClickListener9 owner;

    DeleteConfirmListener6(DeleteClickListener9 owner) {
        this.owner = owner;
    }

    @Override
    public void dismiss(PromptDialog promptDialog) {

    }

    @Override
    public void createDialog(PromptDialog promptDialog) {

    }

    @Override
    public void confirm(PromptDialog promptDialog) {
        // 确定删除
        WorksDetailRequest request = new WorksDetailRequest(
                owner.adapter.activity, owner.context.getUserId(),
                owner.adapter.items.get(owner.position).getId());
        // The callback holds this listener, so on success it can reach back through owner to the
        // same adapter and position.
        request.setCallback(new DeleteResultCallback2(this));
        request.start2();
    }

    @Override
    public void cancel(PromptDialog promptDialog) {

    }
}
