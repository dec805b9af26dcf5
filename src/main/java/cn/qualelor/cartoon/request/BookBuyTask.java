/*
 * Sends a book id, platform and sign to the share-success URL, then turns the reward in the answer
 * into a map for the callback. These params are put in getRequestUrl rather than the constructor,
 * which only keeps them in fields. onResult builds the map, resets the parser and calls onSuccess
 * whenever a callback is set, even with an empty map.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a finished share of a book, signed by the caller. The reward comes back to the callback's
 * onSuccess as a HashMap: "info" (GetScoreInfo, from "get_score") and "coins" (Integer, from
 * "get_coins"), each only when the server sends it.
 */
public class BookBuyTask extends BaseRequestTask {
    private int bookId;
    private String sign;
    private String platform;

    public BookBuyTask(Context context, int userId, int bookId, String sign, String platform) {
        super(context);
        setUserId(userId);
        this.bookId = bookId;
        this.sign = sign;
        this.platform = platform;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setRequestMode(true);
        setUrl(UrlConfig.shareSuccessUrl);
        putParam("bid", bookId);
        putParam("platform", platform);
        putParam("sign", sign);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        HashMap<String, Object> result = new HashMap<String, Object>();
        try {
            JSONObject json = parser.getJson();
            // A missing "data", or one that is not an object (such as a JSON null or an array),
            // leaves the map empty instead of throwing.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                if (data.has("get_score")) {
                    GetScoreInfo info = new GetScoreInfo();
                    info.parseJson(data.getJSONObject("get_score"));
                    result.put("info", info);
                }
                if (data.has("get_coins")) {
                    // getInt throws when get_coins cannot be read as a number. The catch then
                    // keeps any "info" that was already put, so the callback still gets a partial
                    // map.
                    result.put("coins", Integer.valueOf(data.getInt("get_coins")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // reset runs after the catch, so it happens whether parsing succeeded or failed.
        parser.reset();
        if (callback != null) {
            callback.onSuccess(result, params, files);
        }
    }
}
