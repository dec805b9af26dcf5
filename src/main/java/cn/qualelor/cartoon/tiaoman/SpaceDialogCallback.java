/*
 * Answers the low-space warning from DownloadClickListener. Confirming starts the download anyway,
 * and cancelling only closes the dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.dialog.DeleteDialog;

class SpaceDialogCallback implements DeleteDialog.DeleteCallback {
    final DownloadClickListener outer;
    SpaceDialogCallback (DownloadClickListener outer){
        this.outer = outer;
    }
    @Override
    public void onSure() {
        // prepareDownloadList runs before the dialog is cancelled, reached through the listener's
        // activity.
        outer.activity.prepareDownloadList();
        outer.activity.progressDialog.cancel();
    }

    @Override
    public void onCancel() {
        outer.activity.progressDialog.cancel();
    }
}
