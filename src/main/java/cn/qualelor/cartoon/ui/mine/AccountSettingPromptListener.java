/*
 * Prompt-dialog listener for AccountSettingNewActivity that acts only on confirm, calling
 * openPhoneRegister. Dismiss, create and cancel do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.PromptDialog;

class AccountSettingPromptListener implements PromptDialog.OnPromptListener {
    final AccountSettingNewActivity activity;

    AccountSettingPromptListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss(PromptDialog dlg) {

    }

    @Override
    public void createDialog(PromptDialog dlg) {

    }

    @Override
    public void confirm(PromptDialog dlg) {
        // Confirm is the only route from this dialog to phone registration.
        activity.openPhoneRegister();
    }

    @Override
    public void cancel(PromptDialog dlg) {

    }
}
