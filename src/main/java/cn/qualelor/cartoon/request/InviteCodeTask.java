/*
 * Fetches the invite code and invite count for a user and passes them to InviteCodeListener. Both
 * constructors store the user id and listener through setCallback, and the second also forwards
 * showLogoing to the base class. getRequestUrl puts the user id in the query, and onResult reads
 * the two fields from "data".
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeTask extends BaseRequestTask {

    InviteCodeListener listener;

    int userId;

    public InviteCodeTask(Context context, int userId, InviteCodeListener listener) {
        super(context);
        setCallback(userId, listener);
    }

    public InviteCodeTask(Context context, int userId, InviteCodeListener listener, boolean showLogoing) {
        super(context, showLogoing);
        setCallback(userId, listener);
    }

    /**
     * Shared by both constructors so the assignments live in one place; being protected and
     * non-final, a subclass can override it.
     */
    protected void setCallback(int userId, InviteCodeListener listener) {

        this.userId = userId;
        this.listener = listener;
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {

            JSONObject jsonObject = response.getJson();

            String code = "";
            int num = 0;
            // Without "data" the listener is not called.
            if (jsonObject.has("data")) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // Null or missing fields become "" and 0, so onSuccess can report an empty code
                // with a count of 0.
                code = dataJson.isNull("invite_code") ? "" : dataJson.getString("invite_code");
                num = dataJson.isNull("invite_num") ? 0 : dataJson.getInt("invite_num");
                if (listener != null) {
                    listener.onSuccess(code, num);
                }
            }

        } catch (JSONException e) {
            // Parse errors are only logged, since the listener has no failure callback.
            e.printStackTrace();
        }
        response.reset();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.inviteCodeUrl + "?userid=" + userId);
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        return super.handleResponse(urlString, msg);
    }

    public interface InviteCodeListener {
        public void onSuccess(String code, int num);
    }
}
