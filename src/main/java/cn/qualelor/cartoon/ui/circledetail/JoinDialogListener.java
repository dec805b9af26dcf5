/*
 * Dialog callback for the join prompt. Confirm asks the fragment's detail presenter to join the
 * circle using the fragment's current joinAction and user id, then logs the click. Cancel does
 * nothing.
 */
package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class JoinDialogListener implements CloseLockDialog.CloseLockListener {

    final CircleDetailFragment fragment;

    JoinDialogListener(CircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.detailPresenter.joinCircle(fragment.joinAction, fragment.appContext.getUserId());
        fragment.logHitRankJoinClick();
    }
}
