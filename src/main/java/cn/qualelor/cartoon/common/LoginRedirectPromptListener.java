/*
 * Wraps an optional prompt listener so that confirming also opens LoginUI.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.PromptDialog;

final class LoginRedirectPromptListener implements PromptDialog.OnPromptListener {

    final PromptDialog.OnPromptListener listener;

    LoginRedirectPromptListener(PromptDialog.OnPromptListener listener) {
        this.listener = listener;
    }


    @Override
    public void confirm(PromptDialog dialog) {
        // The wrapped listener runs first, then LoginUI opens with the dialog's prompt context
        // even when no listener was given. createDialog and dismiss are not forwarded.
        if (listener != null) {
            listener.confirm(dialog);
        }
        AppUtils.startActivity(dialog.getPromptContext(), LoginUI.class);
    }

    @Override
    public void cancel(PromptDialog dialog) {
        if (listener != null) {
            listener.cancel(dialog);
        }
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}
