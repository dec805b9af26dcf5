/*
 * Requests a page of a novel ranking and returns the parsed novels and the next offset in a map
 * through the shared callback. The four query values are fixed in the constructor and sent in
 * getRequestUrl. onResult parses each item of the inner "data" array with
 * NovelDetailInfo.parseJson.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a novel ranking: id picks the ranking (or the novel), type its tab, start the offset.
 * The callback's onSuccess gets a Map with "list" (ArrayList of NovelDetailInfo) and "end" (Integer,
 * where the next page starts; 0 when the answer has none).
 */
public class NovelLabelRequest extends BaseRequestTask {
    private int id;
    private int type;
    private int start;
    /**
     * Sent as "book_type" and not read anywhere else here.
     */
    private int bookType;

    public NovelLabelRequest(Context context, int userId, int id, int type, int start, int bookType) {
        super(context);
        setUserId(userId);
        this.id = id;
        this.type = type;
        this.start = start;
        this.bookType = bookType;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.labelRankUrl);
        putParam("id", id);
        putParam("type", type);
        putParam("start", start);
        putParam("book_type", bookType);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        ArrayList<NovelDetailInfo> list = new ArrayList<NovelDetailInfo>();
        int end = 0;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                end = data.isNull("end") ? 0 : data.getInt("end");
                JSONArray items = data.optJSONArray("data");
                // A JSONException on one item stops the loop, and the items already added are
                // still returned.
                for (int i = 0; items != null && i < items.length(); i++) {
                    NovelDetailInfo info = new NovelDetailInfo();
                    NovelDetailInfo.parseJson(info, items.getJSONObject(i));
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        // The map is built after reset and sent even when parsing failed, so both keys are always
        // present. A failed or empty answer arrives as an empty list with end 0.
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("list", list);
        result.put("end", Integer.valueOf(end));
        if (callback != null) {
            callback.onSuccess(result, params, files);
        }
    }
}
