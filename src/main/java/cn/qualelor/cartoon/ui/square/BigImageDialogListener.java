/*
 * When the loading dialog reports finish, clicks the activity's back layout as if the user had
 * tapped it, then dismisses the dialog if it is still showing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.LoadingAnimDialog;

class BigImageDialogListener implements LoadingAnimDialog.MyCallBacklistener {
    final SquareBigImageActivity activity;

    BigImageDialogListener(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        activity.backLayout.performClick();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
