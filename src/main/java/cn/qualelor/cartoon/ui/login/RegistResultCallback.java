/*
 * Handles the server reply to an email registration and logs the new account in when registration
 * succeeds. The reply is parsed, and a rejection shows the server's message. User fields in an
 * optional data block are saved through AppUtils.saveUser. The registered flag decides whether
 * LoginHelper runs with the account and password given at construction, and the submit button and
 * loading dialog are restored at the end.
 */
package cn.qualelor.cartoon.ui.login;

import android.text.TextUtils;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.ApiResponse;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistResultCallback extends StringCallback
{
    final RegistUI ui;

    final String account;

    final String password;

    RegistResultCallback(RegistUI ui, String account, String password)
    {
        this.ui = ui;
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
        ApiResponse.ResponseParser parser = null;
        // Starts as true and is cleared by a rejection or by either caught exception, so only a
        // successful reply that parses leads to a login.
        boolean registered = true;
        try
        {
            parser = ApiResponse.parseResponse(response);
            // A rejected registration shows the server's message and is not followed by a login.
            registered = parser.getResponse().isSuccess();
            if (!registered)
            {
                AppUtils.showToast(ui, parser.getResponse().getMsg());
            }
            JSONObject json = parser.getJson();
            // The data block is read whether or not the reply succeeded; missing keys leave
            // username, nickname and userid as empty strings.
            if (json.has("data"))
            {
                JSONObject data = json.getJSONObject("data");
                String username = "";
                if (data.has("username"))
                {
                    username = data.getString("username");
                }
                String nickname = "";
                if (data.has("nickname"))
                {
                    nickname = data.getString("nickname");
                }
                String userid = "";
                if (data.has("userid"))
                {
                    userid = data.getString("userid");
                }
                GetScoreInfo score = null;
                if (data.has("get_score"))
                {
                    JSONObject json2 = data.getJSONObject("get_score");
                    score = new GetScoreInfo();
                    score.parseJson(json2);
                }
                // A user is saved only when the id is not empty; for instance, "88" becomes the
                // int 88.
                if (!TextUtils.isEmpty(userid))
                {
                    AppUtils.saveUser(ui, Integer.parseInt(userid), username, nickname);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            registered = false;
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            registered = false;
        }

        if (registered)
        {
            LoginHelper helper = new LoginHelper();
            // The code argument is an empty string on this path.
            helper.loginWithType(ui, account, password, "", true, 0);
        }
        // The parser is null when parseResponse itself threw, so reset is attempted only on a
        // parser that exists.
        if (parser != null)
        {
            parser.reset();
        }

        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
    }

}
