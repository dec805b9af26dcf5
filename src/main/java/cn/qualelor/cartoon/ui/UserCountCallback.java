/*
 * Reads a count from a JSON response for MainActivity and turns it into badge messages. countType
 * is the URL the request was made to, and it decides which activity counters the parsed value
 * updates. After each parse, messages 4 or 5 are sent for mineMsgCount and 6 or 7 for
 * collectMsgCount, so either response resends the current state of both badges.
 */
package cn.qualelor.cartoon.ui;

import android.os.Message;

import cn.qualelor.cartoon.model.UrlConfig;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class UserCountCallback extends StringCallback {
    final MainActivity activity;
    final String countType;

    UserCountCallback(MainActivity activity, String countType) {
        this.activity = activity;
        this.countType = countType;
    }

    /**
     * The response is expected to be the String body; parseCounts does all the work.
     */
    public void onResponse(Object response, int id) {
        this.parseCounts((String) response, id);
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void parseCounts(String response, int id) {
        try {
            JSONObject json = new JSONObject(response);
            // A response with no "data" object sends no messages.
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // The key is chosen in order new_num, then concerned_upnum, then new_work_count.
                // When none exists, "new_num" stays and isNull reports the missing key, so count
                // is 0. For example, {"concerned_upnum":3} gives 3, and {} gives 0.
                String countKey = "new_num";
                if (data.has("new_num")) {
                    countKey = "new_num";
                } else if (data.has("concerned_upnum")) {
                    countKey = "concerned_upnum";
                } else if (data.has("new_work_count")) {
                    countKey = "new_work_count";
                }

                int count;
                if (data.isNull(countKey)) {
                    count = 0;
                } else {
                    count = data.getInt(countKey);
                }

                // Mine counts also need "concerned_num"; if it is missing, getInt throws, the
                // catch prints the trace, and no messages are sent for this response.
                if (this.countType.equals(UrlConfig.mineCountsUserUrl)) {
                    this.activity.zoneMsgCount = data.getInt("concerned_num");
                    this.activity.collectMsgCount = count;
                } else if (this.countType.equals(UrlConfig.concernWorkNumUrl)) {
                    this.activity.mineMsgCount = count;
                }

                Message message;
                // 4 when mineMsgCount is above 0, 5 otherwise; a negative count also gives 5.
                if (this.activity.mineMsgCount > 0) {
                    message = Message.obtain();
                    message.what = 4;
                    this.activity.mainHandler.sendMessage(message);
                } else {
                    message = Message.obtain();
                    message.what = 5;
                    this.activity.mainHandler.sendMessage(message);
                }

                // Likewise 6 when collectMsgCount is above 0 and 7 otherwise, using the value from
                // the latest mine-counts response even when this one was the work-count response.
                if (this.activity.collectMsgCount > 0) {
                    message = Message.obtain();
                    message.what = 6;
                    this.activity.mainHandler.sendMessage(message);
                } else {
                    message = Message.obtain();
                    message.what = 7;
                    this.activity.mainHandler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
