/*
 * Confirm callback for the join prompt shown at sign time. It reaches the fragment through the
 * owning SignClickListener, joins the circle with the fragment's joinAction and user id, then logs
 * the join click. Cancel does nothing.
 */
package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class SignDialogListener implements CloseLockDialog.CloseLockListener {

    final SignClickListener signListener;

    SignDialogListener(SignClickListener signListener) {
        this.signListener = signListener;
    }

    public void onCancel() {
    }

    public void onConfirm() {
        signListener.fragment.detailPresenter.joinCircle(signListener.fragment.joinAction, this.signListener.fragment.appContext.getUserId());
        signListener.fragment.logSignJoinClick();
    }
}
