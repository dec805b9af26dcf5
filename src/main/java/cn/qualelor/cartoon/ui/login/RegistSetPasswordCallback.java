/*
 * Handles the reply to setting an email account and password. When ResponseParser.checkCode
 * returns 0, the AppContext's login info is given the account, the email when the screen came from
 * email, and the password when one was supplied. The info is then saved, platform login is marked
 * invalid, a toast confirms and the screen closes.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistSetPasswordCallback extends StringCallback
{
    final RegistUI ui;

    final AppContext context;

    final String account;

    final String password;

    RegistSetPasswordCallback(RegistUI ui, AppContext context, String account, String password)
    {
        this.ui = ui;
        this.context = context;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onResponse(Object response, int id)
    {
        handleResponse((String)response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
        if (!NetworkUtils.checkNetwork(ui))
        {
        }
    }

    public void handleResponse(String response, int id)
    {
        System.out.println("-------------------response:" + response);
        int ret = ResponseParser.checkCode(response, ui);
        if (ret == 0)
        {
            UserInfo2 info;
            info = context.getUserInfo();
            info.setAccount(account);
            if (ui.isFromEmail)
            {
                info.setEmail(account);
            }
            // An empty password leaves the stored value in place; only a non-empty one replaces
            // it.
            if (!password.isEmpty())
            {
                info.setNickname(password);
            }
            context.saveLoginInfo(info);
            PlatformLoginTask.markPlatformInvalid(ui.mThis, "1");

            AppUtils.showToast(ui.mThis, R.string.set_ok);
            ui.finish();
        }
        // The button and dialog are restored for every result, failure codes included, after any
        // success work above.
        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
    }

}
