/*
 * Closes the recharge dialog and finishes the reader on the first back key event.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Closes the recharge dialog and the reader when back is pressed.
 */
class ProgressDialogBackListener implements DialogInterface.OnKeyListener {

    final TiaomanReadActivity activity;

    ProgressDialogBackListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats of a held key; returning false leaves the event
        // unconsumed for the dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            activity.rechargeDialog.dismiss();
            activity.finish();
        }
        return false;
    }
}
