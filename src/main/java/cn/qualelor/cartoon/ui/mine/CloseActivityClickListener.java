/*
 * Dialog button listener that finishes the owning account-settings activity whichever button fired
 * it; the dialog and the button index are both ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.DialogInterface;

/**
 * 对话框按钮点击时关闭 Activity。
 */
class CloseActivityClickListener implements DialogInterface.OnClickListener {
    final AccountSettingNewActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    CloseActivityClickListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();

    }
}
