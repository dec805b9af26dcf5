/*
 * Prompt listener for the shared delete dialog. Only confirm acts: it builds a WorkDetailRequest
 * from the current user id and the row's work id and attaches a DeleteCallback, which removes the
 * row on success.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.WorksDetailRequest;
import cn.qualelor.cartoon.widget.PromptDialog;

class DeletePromptListener4 implements PromptDialog.OnPromptListener {
    final DeleteClickListener8 owner;
    
    DeletePromptListener4(DeleteClickListener8 deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void dismiss(PromptDialog promptDialog) {

    }

    @Override
    public void createDialog(PromptDialog promptDialog) {

    }

    @Override
    public void confirm(PromptDialog promptDialog) {

        // The work id is read when the user confirms, not when the icon was clicked.
        WorksDetailRequest detailReq = new WorksDetailRequest(owner.adapter.activity,
                owner.appContext.getUserId(), owner.adapter.works.get(owner.position).getWorkId());
        detailReq.setCallback(new DeleteCallback(this));
        detailReq.start2();
    }

    @Override
    public void cancel(PromptDialog promptDialog) {
        
    }
}
