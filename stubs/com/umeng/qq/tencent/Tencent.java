package com.umeng.qq.tencent;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in entry point. No QQ app or server answers here: login reports a
 * cancelled sign-in, unless a test sets {@link #signInAnswer}, which is then handed to the
 * listener as the sign-in's JSON answer. It keeps the session that the app sets.
 */
public class Tencent {

    /** The answer of the next sign-ins; only a test sets it. */
    public static JSONObject signInAnswer;

    public final String appId;
    public String openId;
    public String accessToken;
    public String expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // In this stub the listener is called at once, on the caller's thread; the QQ SDK instead
        // opens its sign-in screen and answers later, through the activity result.
        JSONObject answer = signInAnswer;
        if (answer == null) {
            listener.onCancel();
        } else {
            listener.onComplete(answer);
        }
        return 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
