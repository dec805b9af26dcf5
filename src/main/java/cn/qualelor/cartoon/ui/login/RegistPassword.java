/*
 * Collects the new password for phone registration or password reset; the phone area, number and
 * type come from the launching intent. The submit listener calls submitRegistration, which starts
 * PasswordRegisterTask with those values. The task builds its URL from the MD5-hashed password and
 * registerType. On a result it reads data.username and logs in with that name and the activity's
 * password field, so that field has to hold the password by the time the response arrives.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册／重置密码
 */
public class RegistPassword extends BaseActivity {
    EditText passwordEdit;
    EditText repeatPasswordEdit;
    private Button submitButton;

    private ImageView backButton;

    /**
     * Bundle key for the password in the task parameters; getRequestUrl reads it back under the
     * same key.
     */
    public static String PASSWORD_KEY = "phone_password";
    /**
     * Taken from the "type" extra (default 0) and passed to resetPhonePassword to choose
     * registration or reset.
     */
    private int registerType;
    String phoneNum;
    String phoneArea;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("RegistPassword");
        setContentView(R.layout.regist_password);
        backButton = (ImageView) findViewById(R.id.regist_pwd_dialog_back);
        backButton.setOnClickListener(AppUtils.createBackListener(this));
        Intent intent = getIntent();
        registerType = intent.getIntExtra("type", 0);
        // phone_num is read only when phone_area is present; without it both stay null and
        // submitRegistration shows a toast.
        if (intent.hasExtra("phone_area")) {
            phoneArea = intent.getStringExtra("phone_area");
            phoneNum = intent.getStringExtra("phone_num");
        }

        passwordEdit = (EditText) findViewById(R.id.password_edit);
        repeatPasswordEdit = (EditText) findViewById(R.id.repeat_password_edit);
        submitButton = (Button) findViewById(R.id.submit_password_btn);
        submitButton.setOnClickListener(new RegistPasswordSubmitListener(this));
    }

    final void submitRegistration(String phoneArea, String phoneNumber, String password) {
        // Only null values are rejected, so empty strings still start the request.
        if (password != null && phoneArea != null && phoneNumber != null) {
            new PasswordRegisterTask(this, phoneArea, phoneNumber, password).start2();
        } else {
            AppUtils.showToast(this, R.string.input_repeat_password);
        }
    }

    public class PasswordRegisterTask extends BaseRequestTask {
        public PasswordRegisterTask(Activity activity, String phoneArea, String phoneNumber, String passWord) {
            super(activity);
            getParams().putString("phone_area", phoneArea);
            getParams().putString("phone_num", phoneNumber);
            getParams().putString(RegistPassword.PASSWORD_KEY, passWord);
        }

        @Override
        protected void onResult(Message msg) {

            // Ends as null when the response has no "data" or the JSON fails, as "" when data has
            // no username, and otherwise as the username. For example, {"data":{"username":"u9"}}
            // gives "u9".
            String result = null;
            ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
            try {
                JSONObject object = parser.getJson();
                if (object.has("data")) {
                    JSONObject data = object.getJSONObject("data");
                    if (data.has("username")) {
                        result = data.getString("username");
                    } else {
                        result = "";
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
                result = null;
            }
            /**
             * 注册成功，直接跳出去登录后返回
             */
            Logger.logDebugWithTag("regist", "2222 pwd:***");
            LoginHelper loginHelper = new LoginHelper();
            // Logs in straight away with the returned username (which may be null or ""), the
            // activity's password field, an empty third argument, autoLaunch true and 0.
            loginHelper.loginWithType(context, result, RegistPassword.this.password, "", true, 0);
            parser.reset();
        }

        @Override
        protected String getRequestUrl() throws ApiException {
            // The password goes into the URL encoded by EncryptMD5.md5, never as plain text.
            // registerType selects whether this request registers a new account or resets a
            // password.
            return CartoonApiUtils.resetPhonePassword((AppContext) RegistPassword.this.getApplication(),
                    getParams().getString("phone_area"), getParams().getString("phone_num"),
                    EncryptMD5.md5(getParams().getString(PASSWORD_KEY)), RegistPassword.this.registerType);
        }

        @Override
        protected String handleResponse(String result, Message msg) throws ApiException {
            return super.handleResponse(result, msg);
        }

    }

}
