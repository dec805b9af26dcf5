/*
 * Stops the list lottery dialog's countdown on dismiss. It reaches the dialog through the parent
 * callback's activity, not through the DialogInterface passed in.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.DialogInterface;

class LuckDrawListDismissListener implements DialogInterface.OnDismissListener {
    final LuckDrawListCallback parent;

    LuckDrawListDismissListener(LuckDrawListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.shareAlertDialog.cancelCountDown();
    }
}
