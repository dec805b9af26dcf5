package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.dialog.DeleteDialog;

/**
 * Dialog callback: confirming prepares the download list, both buttons close the dialog.
 */
class BookDownDialogListener implements DeleteDialog.DeleteCallback {

    private final BookDownSelectActivity activity;

    BookDownDialogListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm builds the download list before closing; the dialog closes on both buttons.
     */
    @Override
    public void onSure() {
        activity.prepareDownloadList();
        activity.spaceDialog.cancel();
    }

    @Override
    public void onCancel() {
        activity.spaceDialog.cancel();
    }
}
