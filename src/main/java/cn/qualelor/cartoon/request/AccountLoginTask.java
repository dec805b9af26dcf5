/*
 * Builds a platform login request from the stored credentials and turns the reply into one
 * listener call. The BaseRequestTask overrides split the work: getRequestUrl fills the parameters,
 * while onStart, onException and onResult each receive a Message, and onResult reads the reply as
 * a ResponseParser from msg.obj. When the listener is null the reply is still parsed and the user
 * still saved.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with an account and password joined to a third-party account (openid, uid). The user
 * the server returns is saved as the logged-in user; "is_reg" tells a new registration, and
 * "get_score" the score it earned.
 */
public class AccountLoginTask extends BaseRequestTask {
    public interface AccountLoginCallback {
        void onLoginSucceeded(String account, String password, boolean isReg, GetScoreInfo score);

        void onAccountError(String account, String password);

        void onFailed();
    }

    private String account;
    private String password;
    private String openId;
    private String uid;
    private AccountLoginCallback listener;

    public AccountLoginTask(Context context, String account, String password, String openId,
            String uid, AccountLoginCallback listener) {
        super(context);
        this.account = account;
        this.password = password;
        this.openId = openId;
        this.uid = uid;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setRequestMode(true);
        setUrl(UrlConfig.loginPlatformUrl);
        putParam("account", account);
        // Only the MD5 hash of the password is sent, while the callbacks are given the plain
        // password the task was built with.
        putParam("password", EncryptMD5.md5(password));
        putParam("openid", openId);
        putParam("uid", uid);
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onAccountError(account, password);
        }
    }

    @Override
    protected void onException(Message msg) {
        // Any exception in the request ends in onFailed, and onLoginSucceeded is never called.
        super.onException(msg);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        UserInfo2 user = null;
        boolean isReg = false;
        GetScoreInfo score = null;
        try {
            JSONObject json = parser.getJson();
            // Without a "data" key user stays null, so the listener gets onFailed even if the
            // reply itself parsed.
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                user = new UserInfo2();
                UserInfo2.populate(user, data);
                // The user is saved before any callback, so a listener that reads the login info
                // already sees this user.
                AppUtils.getAppContext(context).saveLoginInfo(user);
                // optInt falls back to 0 when the key is absent: "is_reg": 1 gives true, while 0,
                // 2 or no key gives false.
                isReg = data.optInt("is_reg", 0) == 1;
                // score stays null when get_score is absent, so onLoginSucceeded may pass a null
                // score.
                if (data.has("get_score")) {
                    score = new GetScoreInfo();
                    score.parseJson(data.getJSONObject("get_score"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parser is reset before the listener runs, so callbacks must not read it.
        parser.reset();
        if (listener != null) {
            if (user != null) {
                listener.onLoginSucceeded(account, password, isReg, score);
            } else {
                listener.onFailed();
            }
        }
    }
}
