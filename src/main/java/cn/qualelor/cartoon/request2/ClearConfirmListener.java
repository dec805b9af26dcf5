/*
 * Removes a user from the blacklist once the unblock dialog is confirmed. The helper, user id and
 * context are fixed when the listener is built. Cancelling does nothing.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

/**
 * Confirms the unblock dialog.
 */
class ClearConfirmListener implements CloseLockDialog.CloseLockListener {
    final BadgeHelper helper;
    final String userId;
    final Context context;

    ClearConfirmListener(BadgeHelper helper, String userId, Context context) {
        this.helper = helper;
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        helper.removeFromBlacklist(userId, context);
    }

    @Override
    public void onCancel() {
    }
}
