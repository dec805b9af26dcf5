/*
 * Posts a mobile number, the password's MD5 digest, the user id, a code and a fixed area value to
 * the address in UrlConfig.forgetPwdPhoneUrl. onResult reports success with the mobile, user id
 * and plain password it was given, without reading the response body. onStart reports failure with
 * the mobile number. Exceptions get only the base class handling.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class SmsRegisterRequest extends BaseRequestTask {
    protected String area;
    protected RegisterCallback callback4;
    protected String mobile;
    protected String password;
    protected String pCode;
    protected int userId;

    public SmsRegisterRequest(Context context, String mobile,
            String password, int userId, String pCode,
            RegisterCallback callback4) {
        super(context, true);
        this.mobile = mobile;
        this.password = password;
        this.userId = userId;
        this.pCode = pCode;
        // Fixed at construction with no setter, so every request sends the same p_area.
        this.area = "86";
        this.callback4 = callback4;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        String url = UrlConfig.forgetPwdPhoneUrl;
        // Only the digest is sent. The plain value stays in the field and is what onSuccess hands
        // back.
        String encryptedPassword = EncryptMD5.md5(this.password);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", this.mobile);
        params.put("password", encryptedPassword);
        params.put("userid", Integer.valueOf(this.userId));
        params.put("p_code", this.pCode);
        params.put("p_area", this.area);
        return sendPost(url, params, null);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onStart(Message message) {
        super.onStart(message);
        if (this.callback4 != null) {
            // onStart carries a failed API code (MessageWorker's WHAT_START), not the request's
            // start.
            this.callback4.onFailure(this.mobile);
        }
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        // Success is reported as soon as onResult runs; no field of the parsed JSON is checked.
        if (this.callback4 != null) {
            this.callback4.onSuccess(this.mobile, this.userId, this.password);
        }

        // The parser is reset even though it is not read.
        parser.reset();
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return super.handleApiResponse(result, message);
    }

    public static interface RegisterCallback {
        void onFailure(String mobile);

        void onSuccess(String mobile, int userId, String password);
    }
}
