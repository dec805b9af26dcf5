/*
 * Fetches the ranking labels with type 0 and passes them, together with the picture host, to
 * RankListCallback under the caller's taskId. Gson maps the data.data array straight to
 * NewRankable objects, so the JSON field names must match that class. Any JSON or Gson error is
 * printed, and the callback still runs with whatever was parsed. At worst that is an empty list
 * and a "" host.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.NewRankable;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the ranking labels with their pictures; the pictures' paths are relative to the
 * "src_host" the answer gives, which goes to the callback as top.
 */
public class RankListRequest extends BaseRequestTask {
    public interface RankListCallback {
        void onRanksLoaded(int taskId, List<NewRankable> data, String top);
    }

    /**
     * A tag chosen by the caller and passed back unchanged, so one callback can tell its requests
     * apart.
     */
    private int taskId;
    private RankListCallback listener;

    public RankListRequest(Context context, int taskId, int userId, RankListCallback listener) {
        super(context);
        this.taskId = taskId;
        setUserId(userId);
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.labelRankPicUrl);
        // The type is fixed at 0 for this request.
        putParam("type", 0);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<NewRankable> ranks = new ArrayList<NewRankable>();
        String top = "";
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                top = data.isNull("src_host") ? "" : data.getString("src_host");
                // optJSONArray gives null when data.data is absent or is not an array, and then
                // the empty list stands.
                JSONArray array = data.optJSONArray("data");
                if (array != null) {
                    // The array is turned back into text for Gson. If Gson throws, ranks keeps its
                    // empty default because the assignment never happens.
                    ranks = new Gson().fromJson(array.toString(), new TypeToken<List<NewRankable>>() {}.getType());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onRanksLoaded(taskId, ranks, top);
        }
    }
}
