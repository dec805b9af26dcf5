/*
 * When the dialog is cancelled, dismisses it and sets the owning ApkDownloader's shared cancelled
 * flag to true.
 */
package cn.qualelor.cartoon.common;

import android.content.DialogInterface;

class StopCancelListener implements android.content.DialogInterface.OnCancelListener  {


    StopCancelListener(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        owner.cancelled = true;
    }

    final ApkDownloader owner;
}
