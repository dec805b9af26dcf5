/*
 * Prompt callbacks for a dialog owned by UpdateChecker: confirming or cancelling clears the shared
 * static checking flag so another check may run, while creation and dismissal change nothing.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.widget.PromptDialog;

class DismissUpdateListener implements PromptDialog.OnPromptListener {
    final UpdateChecker checker;
    DismissUpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        UpdateChecker.checking = false;
    }

    @Override
    public void cancel(PromptDialog dialog) {
        UpdateChecker.checking = false;
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
