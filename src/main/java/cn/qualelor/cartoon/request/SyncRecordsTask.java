/*
 * Sends the book ids of the given entries by POST, as one comma-joined "bids" parameter built in
 * the constructor, and reports to OnSyncListener. onResult reads data.total, falls back to the
 * number of entries sent, and passes the same entries list back with it.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the collects kept on this device before sign-in to the signed-in user's account. On
 * success the listener gets an empty id list to fill, the uploaded entries and the server's total.
 */
public class SyncRecordsTask extends BaseRequestTask {
    public interface OnSyncListener {
        void onSynced(List<Integer> ids, List<BookCacheEntry> entries, int total);
    }

    /**
     * Held by reference: the caller's list is both the source of "bids" and what onSynced returns.
     */
    private List<BookCacheEntry> entries;
    private OnSyncListener listener;

    public SyncRecordsTask(Context context, List<BookCacheEntry> entries, int userId, OnSyncListener listener) {
        super(context);
        setUserId(userId);
        setRequestMode(true);
        this.entries = entries;
        this.listener = listener;
        // A comma goes only between ids, so ids 3, 8 and 15 become "3,8,15". An empty list sends
        // "".
        StringBuilder bids = new StringBuilder();
        for (BookCacheEntry entry : entries) {
            if (bids.length() > 0) {
                bids.append(',');
            }
            bids.append(entry.getBookId());
        }
        putParam("bids", bids.toString());
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.uploadingCollectUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        // The total defaults to the number uploaded, so two entries and no total in the answer
        // give 2.
        int total = entries.size();
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                // A null or absent total keeps that default.
                total = data.isNull("total") ? total : data.getInt("total");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            // A new empty list is passed each time, so the listener owns it.
            listener.onSynced(new ArrayList<Integer>(), entries, total);
        }
    }
}
