/*
 * Sends a list of collected book ids, an op code and a push flag to the collect-upload URL, all
 * built as params in the constructor. The ids list is kept and handed back in both outcome
 * callbacks. A failed request reports zeros with networkError true, while an answer reports its
 * total and id with networkError false. onComplete runs each time loading is hidden.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads an operation on a list of collected books: with push false, op is the group the books
 * move to; with push true, op is the update-push setting of the books.
 */
public class CollectSyncTask extends BaseRequestTask {

    public interface CollectSyncCallback {
        /** The answer's total and id; networkError is true when the request did not get through. */
        void onResult(int total, List<Integer> ids, int id, boolean networkError);

        void onComplete();
    }

    private List<Integer> ids;
    private CollectSyncCallback listener;

    public CollectSyncTask(Context context, int userId, List<Integer> ids, int op, boolean push,
            CollectSyncCallback listener) {
        super(context);
        setUserId(userId);
        setRequestMode(true);
        // Kept by reference, not copied, so changes the caller makes to the list before a callback
        // show up in it.
        this.ids = ids;
        this.listener = listener;
        // Joins the ids with commas and no spaces: for example, [3, 17, 42] becomes "3,17,42". An
        // empty list gives an empty string, and a null element is appended as "null".
        StringBuilder bids = new StringBuilder();
        for (Integer id : ids) {
            if (bids.length() > 0) {
                bids.append(',');
            }
            bids.append(id);
        }
        putParam("bids", bids.toString());
        putParam("op", op);
        putParam("push", push ? 1 : 0);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.uploadingCollectUrl);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onResult(0, ids, 0, true);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        int total = 0;
        int id = 0;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                // Null or absent total and id become 0, the same values the failure path sends
                // from onException.
                total = data.isNull("total") ? 0 : data.getInt("total");
                id = data.isNull("id") ? 0 : data.getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onResult(total, ids, id, false);
        }
    }
}
