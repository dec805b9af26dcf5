/*
 * Posts the advice text, contact type and contact, and reports the outcome through
 * SendMessageCallback. The three strings are stored in the constructor and put into the request
 * only in getRequestUrl. onResult builds a MedalInfo from data.medal when that is an object, and
 * passes it, or null, to onSent. onException reports onFailed.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.MedalInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's advice with a contact (QQ or phone, by contact type). A medal the server awards
 * for it comes back to the callback, or null.
 */
public class SendMessageTask extends BaseRequestTask {
    public interface SendMessageCallback {
        void onSent(MedalInfo info);

        void onFailed();
    }

    private String content;
    private String contactType;
    private String contact;
    private SendMessageCallback listener;

    public SendMessageTask(Context context, int userId, String content, String contactType,
            String contact, SendMessageCallback listener) {
        super(context);
        setUserId(userId);
        this.content = content;
        this.contactType = contactType;
        this.contact = contact;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setRequestMode(true);
        setUrl(UrlConfig.writeAdviceUrl);
        // The content and contact are sent exactly as given, with no trimming or null check here.
        putParam("content", content);
        putParam("contact_type", contactType);
        putParam("contact", contact);
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        MedalInfo medal = null;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                // has() alone would accept a JSON null or an array. The instanceof check rejects
                // both, which leaves medal null.
                if (data.has("medal") && data.get("medal") instanceof JSONObject) {
                    JSONObject medalJson = data.getJSONObject("medal");
                    medal = new MedalInfo();
                    // optInt gives 0 and optString gives "" for a missing key, so a sparse medal
                    // object still produces a MedalInfo.
                    medal.setId(medalJson.optInt("id"));
                    medal.setLevel(medalJson.optInt("level"));
                    medal.setCount(medalJson.optInt("count"));
                    medal.setName(medalJson.optString("name"));
                }
            }
        } catch (JSONException e) {
            // A JSON error is printed, and onSent still runs with the medal read so far, possibly
            // null.
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onSent(medal);
        }
    }
}
