/*
 * Signs in with a platform account, stores the returned user and the platform details, and offers
 * static helpers that read, change and clear those details. getRequestUrl sends the platform, uid,
 * head, name and bind type. onResult builds a UserInfo2 from "data" and saves it through the app
 * context, and only then writes the platform record and calls onLoginSuccess. A server refusal, a
 * failed request and an answer without usable "data" all end in onLoginError, and hideLoading
 * calls onCancel after each run.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in through a third-party platform account, and keeps that platform's sign-in (from, uid,
 * head, name and its bind flag) so the next start can sign in again with it.
 */
public class PlatformLoginTask extends BaseRequestTask {
    private static final String PREFS_NAME = "platform_login";
    /**
     * Order matters: savePlatformInfo and markPlatformInvalid write by index, and isPlatformValid
     * reads entries 1 and 4 by their literal names. Reordering or renaming entries breaks the
     * saved record.
     */
    private static final String[] KEYS = {"platform_from", "platform_uid", "platform_head", "platform_name", "platform_bind"};

    public interface PlatformLoginCallback {
        void onLoginSuccess(String platform, String openId, String token, String nickname, UserInfo2 userInfo2, int bindType);

        void onLoginError(String platform, String openId, String token, String nickname, int bindType);

        void onCancel();
    }

    private String platform;
    private String uid;
    private String head;
    private String name;
    /**
     * Sent as "type" and echoed unchanged to every callback. It is not the saved bind flag, which
     * comes from the answer.
     */
    private int bindType;
    private PlatformLoginCallback listener;

    public PlatformLoginTask(Context context, String platform, String uid, String head, String name,
            PlatformLoginCallback listener, int bindType) {
        super(context);
        this.platform = platform;
        this.uid = uid;
        this.head = head;
        this.name = name;
        this.listener = listener;
        this.bindType = bindType;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.bindPlatformUrl);
        putParam("platform", platform);
        putParam("uid", uid);
        putParam("head", head);
        putParam("name", name);
        putParam("type", bindType);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            // The callback gets the same four strings the request sent.
            listener.onLoginError(platform, uid, head, name, bindType);
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onLoginError(platform, uid, head, name, bindType);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        UserInfo2 user = null;
        // bind is kept as a string and is "0" when the answer has no "bind".
        String bind = "0";
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                user = new UserInfo2();
                UserInfo2.populate(user, data);
                // Auto-login is turned off on the user before it is saved.
                user.setAutoLogin(false);
                AppUtils.getAppContext(context).saveLoginInfo(user);
                bind = data.has("bind") ? data.getString("bind") : "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        // user stays null when "data" is missing or not an object. In that case no platform record
        // is written and the caller is told of an error.
        if (user == null) {
            if (listener != null) {
                listener.onLoginError(platform, uid, head, name, bindType);
            }
            return;
        }
        // Example: a bind of "0" saved here makes isPlatformValid true on the next start, as long
        // as uid is not empty.
        savePlatformInfo(context, platform, uid, head, name, bind);
        if (listener != null) {
            listener.onLoginSuccess(platform, uid, head, name, user, bindType);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePlatformInfo(Context context, String from, String uid, String head, String name, String bind) {
        // commit writes synchronously, so a following loadPlatformInfo sees all five values.
        prefs(context).edit().putString(KEYS[0], from).putString(KEYS[1], uid).putString(KEYS[2], head)
                .putString(KEYS[3], name).putString(KEYS[4], bind).commit();
    }

    /**
     * Missing values read as empty strings.
     */
    public static Map<String, String> loadPlatformInfo(Context context) {
        SharedPreferences sp = prefs(context);
        Map<String, String> map = new HashMap<String, String>();
        // All five keys are always present in the map, so callers can read any of them without a
        // null check.
        for (String key : KEYS) {
            map.put(key, sp.getString(key, ""));
        }
        return map;
    }

    /**
     * A saved platform sign-in is valid while it has a uid and its account is not yet bound to a
     * phone account (bind flag "0").
     */
    public static boolean isPlatformValid(Map<String, String> map) {
        return map != null && !StringUtils.isEmpty(map.get("platform_uid")) && "0".equals(map.get("platform_bind"));
    }

    /**
     * Overwrites only the bind flag. Any value other than "0" makes isPlatformValid false while
     * the other fields stay.
     */
    public static void markPlatformInvalid(Context context, String bind) {
        prefs(context).edit().putString(KEYS[4], bind).commit();
    }

    public static void clearPlatformLogin(Context context) {
        // Removes every key in this preferences file, not only the five in KEYS.
        prefs(context).edit().clear().commit();
    }
}
