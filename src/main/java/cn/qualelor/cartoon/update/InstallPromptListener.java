/*
 * Install prompt callbacks that route the user's answer for one downloaded version back to
 * UpdateController: confirming calls installApk, cancelling only notifies the listener, and
 * creation and dismissal do nothing.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.model.CartoonItem;
import cn.qualelor.cartoon.widget.PromptDialog;

class InstallPromptListener implements PromptDialog.OnPromptListener {
    final UpdateController owner;
    final CartoonItem version;
    InstallPromptListener(UpdateController owner, CartoonItem version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        owner.installApk(version);
    }

    @Override
    public void cancel(PromptDialog dialog) {
        owner.notifyInstallCancelled(version);
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}
