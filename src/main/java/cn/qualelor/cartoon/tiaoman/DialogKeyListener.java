/*
 * Handles the back key on the purchase dialog by dismissing that dialog and finishing the reading
 * activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 购买对话框按返回键时关闭对话框并关闭 Activity。
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {

    final TiaomanChapterReadActivity activity;

    DialogKeyListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Repeat count zero ignores auto-repeats from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.buyDialog.dismiss();
            activity.finish();
        }
        // False leaves the event for the dialog's own handling.
        return false;
    }
}
