/*
 * Dialog callback for the join prompt. Confirm joins the circle with the fragment's
 * JOIN_SUCCESS_CODE and user id, then reports one of two stat events chosen by isThreeDayPopup.
 * Cancel finishes the page.
 */
package cn.qualelor.cartoon.ui.circledetail;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class ShareDialogListener implements CloseLockDialog.CloseLockListener {

    final CircleDetailFragment fragment;
    /**
     * Picks which of the two stat events onConfirm reports; it is fixed at construction.
     */
    final boolean isThreeDayPopup;

    ShareDialogListener(CircleDetailFragment fragment, boolean isThreeDayPopup) {
        this.fragment = fragment;
        this.isThreeDayPopup = isThreeDayPopup;
    }

    @Override
    public void onConfirm() {
        fragment.detailPresenter.joinCircle(fragment.JOIN_SUCCESS_CODE, fragment.appContext.getUserId());
        if (isThreeDayPopup) {
            if (fragment.statLogger != null) {
                fragment.statLogger.reportEvent("离开圈子->加入弹窗_3_加入", 560);
            }
        } else if (fragment.statLogger != null) {
            fragment.statLogger.reportEvent("离开圈子->加入弹窗_10_加入", 561);
        }
    }

    @Override
    public void onCancel() {
        fragment.finishPage();
    }
}
