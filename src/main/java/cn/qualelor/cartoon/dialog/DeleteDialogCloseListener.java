/*
 * Dismisses the DeleteDialog when the close button is tapped, without notifying its
 * DeleteCallback.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DeleteDialogCloseListener implements android.view.View.OnClickListener {
    final DeleteDialog dialog;

    DeleteDialogCloseListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
