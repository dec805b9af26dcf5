/*
 * Forwards a sure button tap to DeleteCallback.onSure. The callback is invoked directly, so
 * setCallback must be called before the button can be tapped.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DeleteDialogConfirmListener implements android.view.View.OnClickListener {
    final DeleteDialog dialog;

    DeleteDialogConfirmListener(DeleteDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.callback.onSure();
    }
}
