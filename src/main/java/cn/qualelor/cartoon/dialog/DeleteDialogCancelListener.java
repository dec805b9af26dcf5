/*
 * Forwards a cancel button tap to the dialog's DeleteCallback and does nothing when no callback is
 * set. It does not dismiss the dialog itself.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DeleteDialogCancelListener implements android.view.View.OnClickListener {
    final DeleteDialog dialog;

    DeleteDialogCancelListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (dialog.callback != null)
            dialog.callback.onCancel();
    }
}
