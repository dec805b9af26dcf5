/*
 * Fetches and saves the follow welcome text and its status with signed POSTs. Both requests share
 * one inner callback that maps code 0 to onPrimary and everything else to onSecondary. Only a
 * fetch writes the reply's content and status into this object's fields, so the getters reflect
 * the last successful fetch, not the last save.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注欢迎语: the text sent to new followers and its on/off status. A fetch keeps both for the
 * getters before onPrimary; a failure gives onSecondary with the server's message.
 */
public class WelcomeSpeechService {
    /**
     * Starts empty with status 0 until a fetch succeeds.
     */
    private String welcomeText = "";
    private int welcomeStatus;

    public String getWelcomeText() {
        return welcomeText;
    }

    public int getWelcomeStatus() {
        return welcomeStatus;
    }

    public void fetchWelcomeSpeech(int userId, final TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        OkHttpUtils.post().url(UrlConfig.welcomeSettingUrl).params(params).sign(true, null).build()
                .execute(new WelcomeCallback(listener, true));
    }

    /**
     * Saves the text and status; openclose tells the server whether the switch (0) or the text (1)
     * changed, and flag travels with them.
     */
    public void saveWelcomeSpeech(int openclose, int userId, String text, int status, int flag,
            TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userId));
        params.put("type", String.valueOf(openclose));
        // The text goes in as given. A save does not change the stored text, which stays as last
        // fetched until the next fetch.
        params.put("content", text);
        params.put("status", String.valueOf(status));
        params.put("flag", String.valueOf(flag));
        OkHttpUtils.post().url(UrlConfig.setWelcomeSettingUrl).params(params).sign(true, null).build()
                .execute(new WelcomeCallback(listener, false));
    }

    /**
     * Not static, so it can write the outer service's fields. keep decides whether a reply may do
     * so.
     */
    private class WelcomeCallback extends StringCallback {
        final TextActionListener listener;
        final boolean keep;

        WelcomeCallback(TextActionListener listener, boolean keep) {
            this.listener = listener;
            this.keep = keep;
        }

        @Override
        public void onResponse(String response, int id) {
            String msg = "";
            int code = -1;
            try {
                JSONObject json = new JSONObject(response);
                code = json.optInt("code", -1);
                msg = json.optString("msg", "");
                JSONObject data = json.optJSONObject("data");
                // For example, the reply {"code":0,"data":{"content":"hi","status":1}} to a fetch
                // stores "hi" and 1. A missing status becomes 0 and a missing content becomes "".
                if (code == 0 && keep && data != null) {
                    welcomeText = data.optString("content", "");
                    welcomeStatus = data.optInt("status", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Bad JSON leaves code at -1, so the caller hears onSecondary with "".
            if (code == 0) {
                listener.onPrimary(msg);
            } else {
                listener.onSecondary(msg);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport failures carry no message.
            listener.onSecondary("");
        }
    }
}
