/*
 * When the activity's lottery dialog closes, cancels its count-down; the activity is reached
 * through the LuckDrawListCallback that showed the dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.DialogInterface;

class LuckDrawDismissListener implements DialogInterface.OnDismissListener {
    final LuckDrawListCallback owner;
    LuckDrawDismissListener(LuckDrawListCallback a) { owner = a; }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.buyDialog.cancelCountDown();
    }
}
