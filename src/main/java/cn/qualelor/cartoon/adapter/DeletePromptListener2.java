/*
 * Answers the delete prompt. Only confirm acts: it sends a WorksDetailRequest built from the
 * current user id and the id of the item at the clicked row. Dismiss, create and cancel do
 * nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.WorksDetailRequest;
import cn.qualelor.cartoon.widget.PromptDialog;

/**
 * 删除新鲜事弹出框
 */
class DeletePromptListener2 implements PromptDialog.OnPromptListener {
    final DeleteClickListener5 clickListener;

    DeletePromptListener2(DeleteClickListener5 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        // 准备好请求
        WorksDetailRequest request = new WorksDetailRequest(this.clickListener.adapter.activity,
                clickListener.context.getUserId(),
                clickListener.adapter.newsList.get(clickListener.position).getId());
        // The callback removes the row from the list only after the request succeeds, so a failed
        // request leaves the list unchanged.
        request.setCallback(new DeleteRequestCallback(this));
        request.start2();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }

}
