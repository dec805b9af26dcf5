/*
 * Stops the lottery dialog's countdown when it is dismissed. It reaches the dialog through the
 * callback's activity rather than through the DialogInterface argument.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.DialogInterface;

class LuckDrawDismissListener implements DialogInterface.OnDismissListener {
    final LuckDrawCallback parent;

    LuckDrawDismissListener(LuckDrawCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.activity.shareAlertDialog.cancelCountDown();
    }
}
