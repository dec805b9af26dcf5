/*
 * Handles the server reply to a password change. The reply string goes to ResponseParser.checkCode
 * with the activity, and only a result of 0 hands the account and password captured at
 * construction back to ChangePwdActivity.onChangeSuccess.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChangePwdCallback2 extends StringCallback
{
    final ChangePwdActivity activity;

    final String account;

    final String password;

    ChangePwdCallback2(ChangePwdActivity activity, String account, String password)
    {
        this.activity = activity;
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
        // A request failure only runs the network check against the activity; the change is not
        // reported as successful.
        if (!NetworkUtils.checkNetwork(activity))
        {
        }
    }

    public void handleResponse(String response, int id)
    {
        int ret = ResponseParser.checkCode(response, activity);
        // Any nonzero result leaves the screen as it is and no success callback runs.
        if (ret == 0)
        {
            activity.onChangeSuccess(account, password);
        }
    }
}
