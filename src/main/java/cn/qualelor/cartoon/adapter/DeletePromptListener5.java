/*
 * Handles the delete confirmation dialog. On confirm it sends a WorksDetailRequest with the user
 * id and the id of the work at the clicked row, and DeleteCallback2 handles the reply. Dismiss,
 * create and cancel do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.WorksDetailRequest;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener5 implements PromptDialog.OnPromptListener {
    final DeleteClickListener10 parent;

    DeletePromptListener5(DeleteClickListener10 parent) {
        this.parent = parent;
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        // The work id is read from the list when the user confirms, not when the row was clicked.
        WorksDetailRequest req = new WorksDetailRequest(parent.adapter.activity, parent.context.getUserId(), parent.adapter.works.get(parent.position).getId());
        req.setCallback(new DeleteCallback2(this));
        req.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {

    }
}
