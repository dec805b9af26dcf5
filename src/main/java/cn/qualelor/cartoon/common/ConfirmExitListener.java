/*
 * Handles a dialog button by dismissing the dialog and then exiting the whole app through
 * ActivityStackManager.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.DialogInterface;

import cn.qualelor.cartoon.ActivityStackManager;

final class ConfirmExitListener implements DialogInterface.OnClickListener {

    final Context context;

    ConfirmExitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStackManager.getInstance().exitApp(context);
    }
}
