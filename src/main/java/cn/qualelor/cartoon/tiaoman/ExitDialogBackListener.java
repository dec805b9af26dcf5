/*
 * Closes the buy dialog and finishes the reader on the first back key event.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Closes the buy dialog and the reader when back is pressed.
 */
class ExitDialogBackListener implements DialogInterface.OnKeyListener {

    final TiaomanReadActivity activity;

    ExitDialogBackListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first back event, so a held key does not act
        // again; returning false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            activity.buyDialog.dismiss();
            activity.finish();
        }
        return false;
    }
}
