/*
 * Loads one page of a user's god list with only basic profile fields and delivers it to the shared
 * callback as a map. The constructor puts the user id, the "start" offset and the common
 * parameters into the request, and getRequestUrl points it at its endpoint and sends it through
 * requestByMode. onResult copies "userid", "start" and "end" from the "data" object and wraps each
 * entry of the nested "data" array in a SquareGod. It then passes the map with params and files to
 * callback.onSuccess.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareGod;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大神列表
 */
public class GodListTask extends BaseRequestTask {

    public GodListTask(Context context, int userId, int start) {
        super(context);
        setUserId(userId);
        putParam("start", start);
        putCommonParams();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        try {
            ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
            Map<String, Object> maps = new HashMap<String, Object>();

            JSONObject json = response.getJson();
            // With no outer "data" object the callback never fires.
            if (json.has("data")) {
                JSONObject jsonData = json.getJSONObject("data");

                // Missing or null fields default to 0, e.g. a response with no "end" gives end 0.
                maps.put("userid", jsonData.isNull("userid") ? 0 : jsonData.getInt("userid"));
                maps.put("start", jsonData.isNull("start") ? 0 : jsonData.getInt("start"));
                maps.put("end", jsonData.isNull("end") ? 0 : jsonData.getInt("end"));

                // "list" is absent from the map when the nested array is missing.
                if (jsonData.has("data")) {
                    ArrayList<SquareGod> squareGods = new ArrayList<SquareGod>();
                    JSONArray array = jsonData.getJSONArray("data");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        SquareGod squareGod = new SquareGod();
                        squareGod.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
                        squareGod.setUserid(jsonObject.isNull("userid") ? 0 : jsonObject.getInt("userid"));
                        squareGod.setNickname(jsonObject.isNull("nickname") ? "" : jsonObject.getString("nickname"));
                        squareGod.setHead(jsonObject.isNull("head") ? "" : jsonObject.getString("head"));
                        // Only id, user id, nickname, head, work count and concern time are read;
                        // attr, auth URL and concern id are not set here.
                        squareGod.setWork_num(jsonObject.isNull("work_num") ? 0 : jsonObject.getInt("work_num"));
                        squareGod.setConcern_time(jsonObject.isNull("concern_time") ? 0 : jsonObject.getLong("concern_time"));
                        squareGods.add(squareGod);
                    }
                    maps.put("list", squareGods);
                }

                if (callback != null) {
                    callback.onSuccess(maps, params, files);
                }
            }
        } catch (JSONException e) {
            // A bad entry aborts the page, and nothing reaches the callback.
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.mineFans290UrlAlt);
        return requestByMode();
    }

}
