/*
 * Validates the phone number before requesting an SMS code. An analytics event is sent on every
 * tap. An empty or illegal number shows a toast, and a number equal to the logged-in user's mobile
 * shows an already-bound toast. A busy AppContext silently drops the tap, so only a number that
 * passes every check reaches sendSmsCode.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

import com.umeng.analytics.MobclickAgent;

class RegistPhoneSendCodeClickListener implements View.OnClickListener
{

    final RegistPhoneUI ui;

    RegistPhoneSendCodeClickListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        MobclickAgent.onEvent(ui.mThis, "event_get_verificationcode");
        String account;
        account = ui.accountEdit.getText().toString();
        if (StringUtils.isEmpty(account))
        {
            AppUtils.showToast(ui, ui.getString(R.string.sinalogin_check_account));
        }
        else if (StringUtils.hasIllegalChars(account))
        {
            AppUtils.showToast(ui, ui.getString(R.string.input_phone_num));
        }
        else
        {
            AppContext appContext = AppUtils.getAppContext(ui.mThis);
            // compareTo returns 0 only for identical strings, so a different number, or any number
            // when nobody is logged in, goes ahead.
            if (appContext.isUserLoggedInFlag() && appContext.getMobile().compareTo(account) == 0)
            {
                AppUtils.showToast(ui.mThis, R.string.bind_phone_have);
            }
            else
            {
                if (appContext.isBusy())
                {
                    return;
                }
                ui.sendSmsCode(account);
            }
        }
    }

}
