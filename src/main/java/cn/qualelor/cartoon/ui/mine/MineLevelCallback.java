/*
 * Parses the level response for TaskActivity inside parseBody. The body's "data" string holds an
 * object whose "data" string is a JSON array of levels. Gson turns that array into MIneLevel
 * objects; the first is shown through showLevel, and its next-reward value is parsed again into
 * RewardInfo entries for showDescriptions. The lifecycle callbacks do nothing, so all display work
 * happens during parsing, and the Result is returned unchanged.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MIneLevel;
import cn.qualelor.cartoon.qcbean.RewardInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MineLevelCallback extends JsonResponseHandler {
    final TaskActivity activity;

    MineLevelCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(RequestData request) {

    }

    @Override
    public void onResult(Object result, RequestData request) {

    }

    @Override
    public void onSuccess(Result result, RequestData request) {

    }


    @Override
    public void onFailure(Result result, RequestData request) {

    }

    @Override
    public void onCacheFlag(boolean cache, RequestData request) {

    }

    @Override
    protected Result parseBody(String json, Result result)
            throws Exception {
        JSONObject jsonO = new JSONObject(json);
        // A missing key gives an empty string, which new JSONObject rejects with an exception that
        // goes to the caller of parseBody.
        String data = jsonO.has("data") ? jsonO.getString("data") : "";
        JSONObject jsonOO = new JSONObject(data);
        String sss = "";
        if (jsonOO.has("data")) {
            sss = jsonOO.getString("data");
        }
        // Parsed separately from the Gson call below, only to read the first element.
        JSONArray jsonA = new JSONArray(sss);
        JSONObject js = (JSONObject) jsonA.get(0);

        Gson gson = new Gson();

        // A type token is needed because Gson cannot recover the List element type from a class
        // literal.
        List<MIneLevel> ll = gson.fromJson(sss,
                new MineLevelTypeToken(this).getType());
        if (ll != null && ll.size() != 0) {
            activity.showLevel(ll.get(0));
            // getNext_reward is parsed as a JSON list of RewardInfo, hence the second fromJson.
            List<RewardInfo> rList = gson.fromJson(
                    ll.get(0).getNext_reward(),
                    new MineRewardTypeToken(this)
                            .getType());
            activity.showDescriptions(rList);
        }
        if (js.has("total_score")) {

        }
        return result;
    }
}
