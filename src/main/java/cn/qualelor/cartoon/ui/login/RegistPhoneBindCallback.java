/*
 * Processes the server reply to binding a phone number to the current account. The reply is parsed
 * into an ApiResponse and its JSON. On success the phone number given at construction is stored on
 * the AppContext, a task flag is set and saved, a toast is shown and the screen closes. On failure
 * the toast shows the server's message, or a fixed failure text when that message is empty.
 */
package cn.qualelor.cartoon.ui.login;

import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserStatus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class RegistPhoneBindCallback extends StringCallback
{
    final RegistPhoneUI ui;

    final AppContext appContext;

    final String phone;

    RegistPhoneBindCallback(RegistPhoneUI ui, AppContext appContext, String phone)
    {
        this.ui = ui;
        this.appContext = appContext;
        this.phone = phone;
    }

    @Override
    public void onResponse(Object response, int id)
    {
        handleResponse((String)response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        // A network error shows the failure toast and re-enables the submit button so the user can
        // try again.
        AppUtils.showToast(ui.mThis, "绑定失败");
        ui.submitButton.setEnabled(true);
    }

    public void handleResponse(String response, int id)
    {
        try
        {
            ApiResponse.ResponseParser parser = ApiResponse.parseResponse(response);
            ApiResponse response1 = parser.getResponse();
            JSONObject json = parser.getJson();

            if (response1.isSuccess())
            {

                // Both the data block and its get_score entry are optional; when they are absent,
                // parsing is skipped and the success steps below still run.
                if (json.has("data"))
                {
                    JSONObject data = json.getJSONObject("data");
                    GetScoreInfo info = null;
                    if (data.has("get_score"))
                    {
                        JSONObject getScore = data.getJSONObject("get_score");
                        info = new GetScoreInfo();
                        info.parseJson(getScore);
                    }
                }
                appContext.setPhone(phone);
                appContext.getTaskManager().setFlag(UserStatus.keyName(0), true);
                appContext.saveScoreTask();
                AppUtils.showToast(ui.mThis, R.string.bind_phone_ok);

                // Only the bind flow also stores the password held by the screen; for any other
                // origin the saved password stays as it was.
                if (ui.registFrom == RegistPhoneUI.FROM_BIND)
                {
                    appContext.savePassword(ui.password);
                }
                ui.finish();
            }
            else
            {
                // An empty message from the server falls back to the fixed failure text, so a
                // rejection always produces a toast.
                if (!TextUtils.isEmpty(response1.getMsg()))
                {
                    AppUtils.showToast(ui.mThis, response1.getMsg());
                }
                else
                {
                    AppUtils.showToast(ui.mThis, "绑定失败");
                }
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
