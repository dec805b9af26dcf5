/*
 * Posts a username to the address in UrlConfig.forgetPwdUrl and tells the callback how the request
 * ended. onResult calls onSuccess only when the response has a data object. onException and
 * onStart both call onFailure with the same username.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends BaseRequestTask {
    private UserInfoCallback callback3;
    private String username;

    public UserInfoRequest(Context context, String username,
            UserInfoCallback callback) {
        super(context, true);
        // Copying the username throws for null, so one must be given.
        this.username = new String(username);
        this.callback3 = callback;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        String url = UrlConfig.forgetPwdUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", this.username);
        // username is the only form field sent.
        return sendPost(url, params, null);
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
        if (this.callback3 != null) {
            this.callback3.onFailure(this.username);
        }
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            // Without a data key neither callback fires.
            if (json.has("data")) {
                // If data is not an object this throws, so onSuccess is skipped and the catch
                // prints the trace without sending onFailure.
                json.getJSONObject("data");
                if (this.callback3 != null) {
                    this.callback3.onSuccess(this.username);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the parser is reset on every path through onResult.
        parser.reset();
    }

    @Override
    protected void onStart(Message message) {
        // onStart carries a failed API code (MessageWorker's WHAT_START), not the request's start.
        super.onStart(message);
        if (this.callback3 != null) {
            this.callback3.onFailure(this.username);
        }
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return super.handleApiResponse(result, message);
    }

    public static interface UserInfoCallback {
        void onFailure(String username);

        void onSuccess(String username);
    }
}
