/*
 * Handles the server reply to registering with a phone number and an SMS code. Before the reply is
 * parsed, the submit button and loading dialog are restored and the submit event is tracked, so
 * the form is usable again whatever the outcome. On success the user fields from the optional data
 * block are saved and the AppContext's login info is updated and stored. Platform login is then
 * marked invalid, and LoginHelper logs in with the new account, the password and the SMS code. On
 * rejection the server's message is shown as a toast.
 */
package cn.qualelor.cartoon.ui.login;

import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.model.UserStatus;
import cn.qualelor.cartoon.request.PlatformLoginTask;

import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistPhoneRegisterCallback extends StringCallback
{
    final RegistPhoneUI ui;

    final AppContext appContext;

    final String password;

    RegistPhoneRegisterCallback(RegistPhoneUI ui, AppContext appContext, String password)
    {
        this.ui = ui;
        this.appContext = appContext;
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
        // The button and dialog are reset before the network check, so a failed request never
        // leaves the form disabled.
        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
        if (!NetworkUtils.checkNetwork(ui))
        {
        }
    }

    public void handleResponse(String response, int id)
    {
        UserInfo2 info = null;
        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
        ui.trackSubmitEvent();
        ApiResponse.ResponseParser parser = null;
        try
        {
            parser = ApiResponse.parseResponse(response);
            ApiResponse response1 = parser.getResponse();
            // The error result is built before the success check because its message is what the
            // rejection branch shows.
            ApiError error = response1.toResult();

            if (response1.isSuccess())
            {
                JSONObject json = parser.getJson();
                if (json.has("data"))
                {
                    JSONObject data = json.getJSONObject("data");
                    String username = "";
                    // username, nickname and userid each default to an empty string when their key
                    // is missing, so these lookups never give later steps a null.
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
                    // The user record is saved only when a user id came back. For example, "1024"
                    // is parsed to the int 1024, while an empty id skips saving.
                    if (!TextUtils.isEmpty(userid))
                    {
                        AppUtils.saveUser(ui, Integer.parseInt(userid), username, nickname);
                    }
                    // The returned username becomes the account for the cached session, the stored
                    // account, the phone number and the login call.
                    String account = username;
                    MobclickAgent.onEvent(ui, "event_register_ok");
                    info = appContext.getUserInfo();
                    info.setCachedSession(account);
                    info.setAccount(account);
                    info.setNickname(password);
                    info.setToken(ui.phoneCode);
                    appContext.saveLoginInfo(info);
                    PlatformLoginTask.markPlatformInvalid(ui.mThis, "1");
                    appContext.setPhone(account);
                    // Score details are shown and the score task flag is saved only when the reply
                    // carried a get_score block.
                    if (score != null)
                    {
                        AppUtils.showScoreInfo(score, ui.mThis);
                        appContext.getTaskManager().setFlag(UserStatus.keyName(0), true);
                        appContext.saveScoreTask();
                    }
                    LoginHelper helper = new LoginHelper();
                    helper.loginWithType(ui, account, password, ui.phoneCode, true, 0);
                }
                else
                {
                    // Without a data block, the same saving and login steps run with a null
                    // account.
                    String account = null;
                    MobclickAgent.onEvent(ui, "event_register_ok");
                    UserInfo2 userInfo = appContext.getUserInfo();
                    userInfo.setCachedSession(account);
                    userInfo.setAccount(account);
                    userInfo.setNickname(password);
                    userInfo.setToken(ui.phoneCode);
                    appContext.saveLoginInfo(userInfo);
                    PlatformLoginTask.markPlatformInvalid(ui.mThis, "1");
                    appContext.setPhone(account);
                    LoginHelper helper = new LoginHelper();
                    helper.loginWithType(ui, account, password, ui.phoneCode, true, 0);
                }

                // The parser is reset only after a successful reply; rejected replies skip the
                // reset.
                if (parser != null)
                {
                    parser.reset();
                }
            }
            else
            {
                AppUtils.showToast(ui, error.getMsg());
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (ApiException e)
        {
            e.printStackTrace();
        }

    }

}
