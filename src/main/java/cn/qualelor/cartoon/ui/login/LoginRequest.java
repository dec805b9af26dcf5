/*
 * Background login task: doInBackground sends the account and the MD5 hash of the trimmed password
 * to the login API, parses the reply into a UserInfo2, and routes it to onResult or onFailure.
 * Parameters travel in the task's params bundle under the public key constants. A static
 * LoginCallback, if set, is told of the outcome once and then cleared, so callers must set it
 * before each login they want to observe. The login source decides both whether failures show a
 * toast and where the user goes after success.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.request.ApiClient;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.umeng.UmengPushHelper;
import cn.qualelor.cartoon.common.EncryptMD5;

public class LoginRequest extends BaseRequestTask {

    /**
     * 登录来源的key
     */
    public static final String LOGIN_FROM = "login_from";
    //用户名key
    public static String ACCOUNT_KEY = "account";
    //密码key
    public static String PASSWORD_KEY = "pwd";
    //记住密码key
    public static String REMEMBER_KEY = "remember";

    /**
     * Cleared when the login source is 2, so that source fails without a toast and is told only
     * through the callback.
     */
    protected boolean showFailureToast = true;

    /**
     * Shared by all instances; cleared after each success or failure notification.
     */
    public static LoginCallback loginCallback;


    public LoginRequest(Context context, String account, String pwd, boolean isRemember,
                        int from) {
        super(context);
        getParams().putString(ACCOUNT_KEY, account);
        getParams().putString(PASSWORD_KEY, pwd);
        getParams().putBoolean(REMEMBER_KEY, isRemember);
        getParams().putInt(LOGIN_FROM, from);
        if (from == 2) {
            showFailureToast = false;
        }
    }

    public void onLoginSuccess(UserInfo2 userInfo) {
        if (userInfo != null) {
            // Only a non-null user triggers this work: cookies are cleared, then the push alias
            // and chat badge are bound to the user's ids.
            ApiClient.clearCookie();

            UmengPushHelper.bindAlias(context, userInfo.getUid());
            new BadgeHelper().initChat(context, "" + userInfo.getUserId());

            int from = getParams().getInt(LOGIN_FROM, 0);

            // Source 1 opens MainActivity; any other source finishes the hosting activity.
            if (from == 1) {
                AppUtils.startActivity(context, MainActivity.class, true);
            } else {
                getActivity().finish();
            }

            if (loginCallback != null) {
                loginCallback.onLoginSuccess(userInfo);
                loginCallback = null;
            }

            // Pending platform login state is cleared last, after the callback has run.
            PlatformLoginTask.clearPlatformLogin(getContext());
        }
    }

    @Override
    protected void onResult(Message msg) {

        onLoginSuccess((UserInfo2) msg.obj);
    }

    @Override
    protected void onFailure(Message msg) {
        if (showFailureToast) {
            // msg.obj is cast to ApiError, so every failure message must carry one;
            // doInBackground's unparsable-reply branch builds one with message "unknown".
            ApiError error = (ApiError) msg.obj;
            AppUtils.showToast(context,
                    context.getString(R.string.msg_login_fail) + " " + error.getMsg());
        }

        if (loginCallback != null) {
            loginCallback.onLoginFailure(msg);
            loginCallback = null;
        }
    }

    @Override
    protected void doInBackground(Message msg) throws ApiException {
        super.doInBackground(msg);
        String username = getParams().getString(ACCOUNT_KEY);
        String pwd = getParams().getString(PASSWORD_KEY);
        boolean remember = getParams().getBoolean(REMEMBER_KEY);
        // The context must be an Activity whose application is an AppContext, or these casts
        // throw.
        AppContext ac = (AppContext) ((Activity) context).getApplication();
        pwd = pwd.trim();
        // Only the MD5 of the trimmed password goes to the API; the trimmed plain password is
        // still passed on to parseLoginResult.
        String res = CartoonApiUtils.login(ac, username, EncryptMD5.md5(pwd));
        UserInfo2 userInfo = parseLoginResult(context, res, username, pwd, remember);
        // A parsed user whose ApiResponse failed goes to sendError; an unparsable reply marks the
        // app logged out and fills msg with what 0 and an "unknown" ApiError.
        if (userInfo != null) {
            ApiResponse ar = userInfo.getLoginResult();
            if (ar.isSuccess()) {
                setResult(msg, userInfo);
            } else {
                sendError(msg, ar.toResult());
            }
        } else {
            ac.setLoggedIn(false);
            msg.what = 0;
            ApiError unknown = new ApiError();
            unknown.setMsg("unknown");
            msg.obj = unknown;
        }
    }

    public static UserInfo2 parseLoginResult(Context context, String res, String username, String pwd, boolean remember) {
        // Parsing exceptions are printed and swallowed, so malformed input yields null; a
        // successful result saves the login info, any other result clears the logged-in flag.
        UserInfo2 userInfo = null;
        try {
            userInfo = UserInfo2.parse(res);
            if (null != userInfo) {
                AppContext ac = AppUtils.getAppContext(context);
                userInfo.setNickname(pwd);
                userInfo.setAutoLogin(remember);
                if (userInfo.getLoginResult().isSuccess()) {
                    ac.saveLoginInfo(userInfo);
                } else {
                    ac.setLoggedIn(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;
    }


    /**
     * Observers receive either the failure message or the logged-in user.
     */
    public interface LoginCallback {
        void onLoginFailure(Message msg);

        void onLoginSuccess(UserInfo2 userInfo);
    }


}
