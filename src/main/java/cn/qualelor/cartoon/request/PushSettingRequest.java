/*
 * Reads one book's push setting for a user by GET and reports it to the callback. getRequestUrl
 * builds the query from userid and bid, and onResult reads bpush from the data object. onException
 * and onStart are empty, so a failed request sends nothing to the caller.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingRequest extends BaseRequestTask {
    protected int bookId;
    protected PushSettingCallback callback10;
    protected int userId;

    public PushSettingRequest(Context context, int userId, int bookId,
            PushSettingCallback callback10) {
        super(context);
        this.userId = userId;
        this.bookId = bookId;
        this.callback10 = callback10;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // Example: userId 9 and bookId 120 give bookPushUrl?userid=9&bid=120.
        return fetchGet(new StringBuilder(UrlConfig.bookPushUrl).append("?").append("userid=")
                .append(this.userId).append("&")
                .append("bid=").append(this.bookId).toString());
    }

    @Override
    protected void onException(Message message) {
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                json = json.getJSONObject("data");
                // bpush defaults to 0 when the key is missing or JSON null. A non-numeric value
                // throws and skips the callback.
                int bpush = 0;
                if (!json.isNull("bpush")) {
                    bpush = json.getInt("bpush");
                }
                // The ids passed back are the request's own, not values read from the response.
                if (this.callback10 != null) {
                    this.callback10.onSuccess(this.userId, this.bookId, bpush);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the parser is reset after a JSON error too.
        parser.reset();
    }

    @Override
    protected void onStart(Message message) {
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return handleApiResponse(result, message);
    }

    public static abstract interface PushSettingCallback {
        public abstract void onSuccess(int userId, int bookId, int bpush);
    }

}
