/*
 * Posts a user id, a bid field and the type to the address in UrlConfig.delViewHistoryUrl. With
 * TYPE_BIDS the bid field holds a JSON list of book ids; with any other type it stays an empty
 * string. handleResponse passes the raw body to the base class parser. onResult reads the parsed
 * JSON and then resets the parser.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookIdsRequest extends BaseRequestTask {
    /**
     * Any type other than TYPE_BIDS, including TYPE_ALL, sends bid as an empty string.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_BIDS = 0;
    /**
     * Only read when type is TYPE_BIDS, and then it must be non-null because its length is read.
     */
    private int[] bookIds;
    private int type;
    private int userId;

    public BookIdsRequest(Context context, int userId, int[] bookIds, int type) {
        super(context);
        this.bookIds = bookIds;
        this.userId = userId;
        this.type = type;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        String url = UrlConfig.delViewHistoryUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        // Starts empty, so the bid field is always present in the POST even when no ids are sent.
        String bids = "";
        if (this.type == TYPE_BIDS) {
            JSONArray bidArray = new JSONArray();
            // the id list ends at the first zero entry
            for (int i = 0; (i < this.bookIds.length) && (this.bookIds[i] != 0); ++i)
                bidArray.put(this.bookIds[i]);
            // Example: bookIds {12, 7, 0, 9} gives the text [12,7], because the scan stops at the
            // zero.
            bids = bidArray.toString();
        }
        params.put("userid", Integer.valueOf(this.userId));
        params.put("bid", bids);
        params.put("type", Integer.valueOf(this.type));
        return sendPost(url, params, null);
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        // reset runs after the try block, so it also runs when the JSON lookup throws.
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data"))
                json.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parser.reset();
    }

    @Override
    protected void onStart(Message message) {
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        // The raw body goes to the base class's handleApiResponse unchanged.
        return handleApiResponse(result, message);
    }
}
