/*
 * Forwards a cancel-button click in CloseLockDialog2 to its listener's onCancel; it does nothing
 * without a listener and does not dismiss the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CloseLockDialog2 dialog;

    CancelClickListener(CloseLockDialog2 dialog) {
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
