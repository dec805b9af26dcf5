/*
 * Confirmation-dialog listener that makes the chat settings activity send its crowd request when
 * the user confirms; cancelling does nothing.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.dialog.ConfirmDialog;

class ClearHistoryListener implements ConfirmDialog.ConfirmListener {
    final ChatSettingActivity activity;

    ClearHistoryListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.sendCrowdRequest();
    }

    @Override
    public void onCancel() {

    }
}
