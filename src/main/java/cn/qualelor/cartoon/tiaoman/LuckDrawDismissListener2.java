/*
 * Cancels the lottery dialog's countdown when it is dismissed, reaching the dialog through the
 * callback that created it.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.DialogInterface;

class LuckDrawDismissListener2 implements DialogInterface.OnDismissListener {
    final LuckDrawCallback luckDrawCallback;

    LuckDrawDismissListener2(LuckDrawCallback callback) {
        luckDrawCallback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        luckDrawCallback.activity.buyDialog.cancelCountDown();
    }
}
