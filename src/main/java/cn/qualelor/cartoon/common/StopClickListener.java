/*
 * On a button click, dismisses the dialog and sets the owning ApkDownloader's shared cancelled
 * flag to true.
 */
package cn.qualelor.cartoon.common;

import android.content.DialogInterface;

class StopClickListener implements android.content.DialogInterface.OnClickListener {


    StopClickListener(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.cancelled = true;
    }

    final ApkDownloader owner;
}
