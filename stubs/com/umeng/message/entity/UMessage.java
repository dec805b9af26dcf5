package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Umeng push message (no push service here). Written from the app's reads: the
 * fields are taken from the JSON message body, with "extra" an object of string values.
 */
public class UMessage {

    public String title;
    public String text;
    public String icon;
    public String largeIcon;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title", null);
        text = body.optString("text", null);
        icon = body.optString("icon", null);
        largeIcon = body.optString("largeIcon", null);
        custom = body.optString("custom", null);
        builder_id = json.optInt("builder_id", body.optInt("builder_id", 0));
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
