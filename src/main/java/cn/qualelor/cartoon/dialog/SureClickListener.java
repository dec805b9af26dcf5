/*
 * Forwards a confirm-button click in CloseLockDialog2 to its listener's onConfirm with the
 * position from setData; nothing happens without a listener.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class SureClickListener implements View.OnClickListener {
    final CloseLockDialog2 dialog;

    SureClickListener(CloseLockDialog2 dialog) {
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog.position);
        }
    }
}
