/*
 * Dialog callback that, on confirm, joins the circle through the fragment's detail presenter with
 * its joinAction and user id, then logs the send-join click. Cancelling does nothing.
 */
package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class QuitDialogListener implements CloseLockDialog.CloseLockListener {

    final CircleDetailFragment fragment;

    QuitDialogListener(CircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.detailPresenter.joinCircle(fragment.joinAction, fragment.appContext.getUserId());
        fragment.logSendJoinClick();
    }
}
