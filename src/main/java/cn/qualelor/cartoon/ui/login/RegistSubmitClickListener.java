/*
 * Checks the registration form when the submit button is clicked and, if every check passes,
 * starts registration through the owning RegistUI. It reads the account, password and
 * repeat-password fields. The agreement checkbox must be ticked unless the user is logged in, and
 * the account must be a valid email. Password rules apply only when the user is not logged in or
 * has no login password. Any failed check shows a toast and stops. On success it shows the loading
 * dialog, disables submit and calls registAccount or registWithCode.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class RegistSubmitClickListener implements View.OnClickListener
{
    /**
     * Screen whose fields, dialog, flags and registration methods this listener reads and drives;
     * the listener keeps no other state.
     */
    final RegistUI ui;

    RegistSubmitClickListener(RegistUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are ignored while the app context reports busy; a null appContext skips this
        // check.
        if (ui.appContext != null && ui.appContext.isBusy())
        {
            return;
        }

        AppUtils.hideSoftInput(ui.mThis);

        String account = ui.accountEdit.getText().toString();
        String password = ui.passwordEdit.getText().toString();
        boolean isLogin = AppUtils.getAppContext(ui.mThis).isUserLoggedInFlag();
        boolean isCheck = ui.agreeCheckBox.isChecked();
        if (!isCheck && !isLogin)
        {
            AppUtils.showToast(ui, ui.getString(R.string.check_agree));
        }
        else
        {

            // Account checks run in order (empty, illegal characters, email format), and only the
            // first failure is shown.
            if (StringUtils.isEmpty(account))
            {
                AppUtils.showToast(ui, ui.getString(R.string.sinalogin_check_email));
            }
            else if (StringUtils.hasIllegalChars(account))
            {
                AppUtils.showToast(v.getContext(), ui.getString(R.string.account_invalid));
            }
            else if (!StringUtils.isEmail(account))
            {
                AppUtils.showToast(v.getContext(), ui.getString(R.string.msg_login_email_error));
            }
            else
            {

                // 没有登陆或没有登录密码时校验
                if (!isLogin || !AppUtils.getAppContext(ui.mThis).hasLoginPassword())
                {
                    if (StringUtils.isEmpty(password))
                    {
                        AppUtils.showToast(ui, R.string.input_password);
                        return;
                    }
                    else
                    {
                        String passwordcheck = ui.repeatPasswordEdit.getText().toString();
                        if (StringUtils.isEmpty(passwordcheck))
                        {
                            AppUtils.showToast(ui, R.string.input_repeat_password);
                            return;
                        }
                        if (account.length() < 6)
                        {
                            AppUtils.showToast(ui, R.string.input_account_count);
                            return;
                        }
                        if (password.length() < 6)
                        {
                            AppUtils.showToast(ui, R.string.input_password_count);
                            return;
                        }
                        // compareTo returns 0 only for identical strings, so the repeat must match
                        // exactly, including case.
                        if (password.compareTo(passwordcheck) != 0)
                        {
                            AppUtils.showToast(ui, R.string.input_repeat_password);
                            return;
                        }
                        if (StringUtils.hasIllegalChars(password))
                        {
                            AppUtils.showToast(v.getContext(), ui.getString(R.string.password_invalid));
                            return;
                        }
                        if (StringUtils.isIllegalPassword(password))
                        {
                            AppUtils.showToast(v.getContext(), ui.getString(R.string.password_invalid));
                            return;
                        }
                        ui.account = new String(password);
                        ui.account.trim();
                    }
                }
                else
                {
                    // 已经登陆且有登录密码，就不用密码了
                    ui.account = "";
                }

                account.trim();

                // The dialog is shown and submit disabled before the request; this listener never
                // re-enables the button.
                ui.loadingDialog.show();
                ui.submitButton.setEnabled(false);
                // The registFrom value picks the call; only the non-settings path sends the invite
                // code field.
                if (ui.registFrom == RegistUI.FROM_SETTING)
                {
                    ui.registAccount(account, ui.account);
                }
                else
                {
                    String inviteCode = ui.inviteEdit.getText().toString();
                    ui.registWithCode(account, ui.account, inviteCode);
                }

            }
        }
    }

}
