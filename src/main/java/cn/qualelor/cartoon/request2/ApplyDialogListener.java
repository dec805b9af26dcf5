/*
 * Bridges the confirmation dialog to ApplyDecisionPresenter: on confirm it submits the captured
 * action for the captured application and row, and on cancel it does nothing, so no request is
 * sent.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.dialog.CloseLockDialog;

class ApplyDialogListener implements CloseLockDialog.CloseLockListener {
    final ApplyDecisionPresenter owner;
    final int action;
    final ZpApplyListBean.DataList datalist;
    final int postion;

    ApplyDialogListener(ApplyDecisionPresenter owner, int action, ZpApplyListBean.DataList datalist, int postion) {
        this.owner = owner;
        this.action = action;
        this.datalist = datalist;
        this.postion = postion;
    }

    @Override
    public void onConfirm() {
        owner.submitApplyDecision(action, datalist, postion);
    }

    @Override
    public void onCancel() {
    }
}
