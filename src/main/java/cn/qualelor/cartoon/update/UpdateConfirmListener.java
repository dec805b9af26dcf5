/*
 * Answers to the new-version dialog. Confirming tells the listener a download starts, reports the
 * update as started and hands off to startDownload. Ignoring reports the cancellation and calls
 * finishUpdate, which resets the controller to idle because no download is running yet.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.model.CartoonItem;
import cn.qualelor.cartoon.widget.PromptDialog;

class UpdateConfirmListener implements PromptDialog.OnPromptListener {
    final CartoonItem newVersion;
    final UpdateController owner;
    final CartoonItem currentVersion;

    UpdateConfirmListener(UpdateController owner, CartoonItem currentVersion, CartoonItem newVersion) {
        this.owner = owner;
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        if (owner.listener != null) {
            owner.listener.onDownloadStart(currentVersion, newVersion);
        }
        owner.notifyUpdateAvailable(currentVersion, newVersion);
        owner.startDownload(currentVersion, newVersion);
    }

    @Override
    public void cancel(PromptDialog dialog) {
        if (owner.listener != null) {
            owner.listener.onUpdateCancelled(currentVersion, newVersion);
        }
        owner.finishUpdate();
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
