/*
 * Listener for a confirm dialog on the publish screen. Confirming finishes PublishCardActivity;
 * cancelling does nothing, so the screen stays open.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.ConfirmDialog;

/** 关闭发布页对话框回调 */
class PublishDialogListener2 implements ConfirmDialog.OnDialogClickListener {

    final PublishCardActivity activity;

    PublishDialogListener2(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
