/*
 * Handles a dialog button by dismissing the dialog and nothing more; the stored ApkDownloader
 * owner is kept but not used here.
 */
package cn.qualelor.cartoon.common;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    DismissClickListener(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final ApkDownloader owner;
}
