/*
 * Lets the cancel button of the download progress dialog raise the controller's cancel flag, which
 * the download callback reads on each chunk; the other dialog events do nothing.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.widget.PromptDialog;

class DownloadCancelListener implements PromptDialog.OnPromptListener {
    final UpdateController owner;
    DownloadCancelListener(UpdateController owner) {
        this.owner = owner;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {

    }

    @Override
    public void cancel(PromptDialog dialog) {
        this.owner.cancelled = true;
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}
