/*
 * Handles the server's answer to the login password check on the phone rebind screen.
 */
package cn.qualelor.cartoon.ui.login;

import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistPhoneVerifyCallback extends StringCallback
{
    final RegistPhoneUI ui;

    RegistPhoneVerifyCallback(RegistPhoneUI ui)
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
        try
        {
            JSONObject json;
            json = new JSONObject(response);
            // The code field is converted to text and then parsed, so both a numeric 0 and the
            // string "0" count as success.
            int code = Integer.parseInt(json.get("code").toString());
            // Success moves the screen to its phone only view; any other code shows a short
            // password error toast and leaves the user on the password step.
            if (code == 0)
            {
                ui.showPhoneOnly();
            }
            else
            {
                // 密码校验失败
                AppUtils.showToast(ui, "密码错误", Toast.LENGTH_SHORT);

            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

}
