/*
 * Validates the current login password typed on the phone rebind screen before the phone number
 * step is shown. The checks run in this order: empty, shorter than 6 characters, illegal
 * characters, then illegal password. Only the first check that fails shows a toast.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class RegistPhonePasswordClickListener implements View.OnClickListener
{
    final RegistPhoneUI ui;

    RegistPhonePasswordClickListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.hideSoftInput(ui.mThis);
        String password;
        password = ui.rebindPwdEdit.getText().toString();
        if (StringUtils.isEmpty(password))
        {
            AppUtils.showToast(ui, R.string.input_password);
        }
        else if (password.length() < 6)
        {
            AppUtils.showToast(ui, R.string.input_password_count);
        }
        else if (StringUtils.hasIllegalChars(password))
        {
            AppUtils.showToast(v.getContext(), ui.getString(R.string.password_invalid));
        }
        else if (StringUtils.isIllegalPassword(password))
        {
            AppUtils.showToast(v.getContext(), ui.getString(R.string.password_invalid));
        }
        else
        {
            password.trim();
            // When isPasswordSaved reports true, the server check is skipped and the screen goes
            // straight to its phone only view; otherwise the password is sent to verifyLoginPwd.
            if (!ui.isPasswordSaved(password))
            {
                ui.verifyLoginPwd(password);
            }
            else
            {
                ui.showPhoneOnly();
            }
        }

    }

}
