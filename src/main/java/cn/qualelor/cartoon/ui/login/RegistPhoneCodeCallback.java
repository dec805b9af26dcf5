/*
 * Handles the reply to a request for an SMS verification code on the phone registration screen.
 * When ResponseParser.checkCode returns 0, a success toast is shown, the screen's countdown button
 * starts and an analytics event records the sent code. Any other result, or a network error,
 * leaves the button as it was.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistPhoneCodeCallback extends StringCallback
{
    final RegistPhoneUI ui;

    RegistPhoneCodeCallback(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onResponse(Object response, int id)
    {
        handleResponse((String)response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        if (!NetworkUtils.checkNetwork(ui))
        {
        }
    }

    public void handleResponse(String response, int id)
    {
        int ret = ResponseParser.checkCode(response, ui);
        if (ret == 0)
        {
            AppUtils.showToast(ui, R.string.get_phone_key_success);
            ui.getCodeButton.start();
            MobclickAgent.onEvent(ui, "event_get_verificationcode_ok");
        }

    }

}
