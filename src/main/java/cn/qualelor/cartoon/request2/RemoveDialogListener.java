/*
 * Connects the mute removal dialog to BannedUserRemover: confirming sends the removal for the row
 * stored by confirmRemoveBanned, and cancelling does nothing.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class RemoveDialogListener implements CloseLockDialog.CloseLockListener {
    final BannedUserRemover owner;

    RemoveDialogListener(BannedUserRemover owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.removeBanned();
    }

    @Override
    public void onCancel() {
    }
}
