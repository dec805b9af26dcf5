/*
 * Handles the back key on the confirm-purchase dialog by dismissing that dialog and finishing the
 * reading activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.KeyEvent;

/**
 * 确认购买对话框按返回键时关闭对话框并关闭 TiaomanChapterReadActivity 的监听器。
 */
class BackKeyDismissListener implements android.content.DialogInterface.OnKeyListener {

    final TiaomanChapterReadActivity activity;

    BackKeyDismissListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
        // A repeat count of zero reacts only to the first key event, not to auto-repeats while the
        // key is held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.confirmBuyDialog.dismiss();
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
