/*
 * Connects the confirm button of the withdraw dialog to CircleMemberManager.withdrawApply,
 * forwarding the member info and both stored ints in the order they were stored. Cancelling does
 * nothing.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;
import cn.qualelor.cartoon.dialog.CloseLockDialog;

class WithdrawDialogListener implements CloseLockDialog.CloseLockListener {
    final CircleMemberManager manager;
    final ZpInsectCircleDataBean.CircleUserInfo info;
    final int userId;
    final int position;

    WithdrawDialogListener(CircleMemberManager manager, ZpInsectCircleDataBean.CircleUserInfo info, int userId, int position) {
        this.manager = manager;
        this.info = info;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.manager.withdrawApply(this.info, this.userId, this.position);
    }

    @Override
    public void onCancel() {

    }
}
