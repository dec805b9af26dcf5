/*
 * Dismisses the dialog first, then hands control to the owning ApkDownloader through
 * onUpdateConfirmed, so a confirming click continues its update flow.
 */
package cn.qualelor.cartoon.common;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {


    ConfirmClickListener(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onUpdateConfirmed();
    }

    final ApkDownloader owner;
}
