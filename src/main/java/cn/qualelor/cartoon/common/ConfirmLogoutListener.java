/*
 * Handles a dialog button exactly as ConfirmExitListener does: it dismisses the dialog and calls
 * exitApp, and no logout step runs here.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.DialogInterface;

import cn.qualelor.cartoon.ActivityStackManager;

final class ConfirmLogoutListener implements DialogInterface.OnClickListener {

    final Context context;

    ConfirmLogoutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStackManager.getInstance().exitApp(context);
    }
}
