/*
 * Dialog button handler that finishes the chat settings screen, whichever button it is attached
 * to.
 */
package cn.qualelor.cartoon.ui.message;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ChatSettingActivity activity;

    ExitConfirmListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
