/*
 * Loads one page of a user's god list and hands it to the shared callback as a map. The
 * constructor stores the user id and the "start" offset as request parameters, and getRequestUrl
 * sets the endpoint and sends them through requestByMode. onResult reads "userid", "start" and
 * "end" from the "data" object and builds a SquareGod for each entry of its nested "data" array,
 * including parsed attr values. It then calls callback.onSuccess with the map plus the base
 * class's params and files.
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大神列表
 */
public class GodDetailListTask extends BaseRequestTask {

    public GodDetailListTask(Context context, int userId, int start) {
        super(context);
        setUserId(userId);
        // Offset of the first entry to fetch; the server's own "start" is what ends up in the
        // result map.
        putParam("start", start);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        try {
            ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
            Map<String, Object> maps = new HashMap<String, Object>();

            JSONObject json = response.getJson();
            // Without an outer "data" object the callback is never called.
            if (json.has("data")) {
                JSONObject jsonData = json.getJSONObject("data");

                // Missing or null counters become 0, so a consumer cannot tell an absent "end"
                // from a real 0.
                maps.put("userid", jsonData.isNull("userid") ? 0 : jsonData.getInt("userid"));
                maps.put("start", jsonData.isNull("start") ? 0 : jsonData.getInt("start"));
                maps.put("end", jsonData.isNull("end") ? 0 : jsonData.getInt("end"));

                // The "list" key is only put when the nested array exists, so consumers must
                // handle a map without it.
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
                        squareGod.setWork_num(jsonObject.isNull("work_num") ? 0 : jsonObject.getInt("work_num"));
                        squareGod.setConcern_time(jsonObject.isNull("concern_time") ? 0 : jsonObject.getLong("concern_time"));
                        squareGod.setConcern_id(jsonObject.isNull("concern_id") ? 0 : jsonObject.getInt("concern_id"));
                        String strAttr = jsonObject.isNull("attr") ? "" : jsonObject.getString("attr");
                        squareGod.setUser_auth_url(jsonObject.isNull("user_auth_url") ? "" : jsonObject.getString("user_auth_url"));
                        // attr arrives as JSON text; the empty string here covers both a missing
                        // and a null field.
                        if (strAttr.equals("") || strAttr.equals("[]")) {
                            // An empty attr or empty array yields an empty list, never null.
                            squareGod.setAttr(new ArrayList<String>());
                        } else {
                            // Any other attr must parse as a JSON object; only its values are kept
                            // and the key names are dropped, e.g. {"a":"x","b":null} gives the
                            // values "x" and "". A non-empty array such as ["x"] does not parse as
                            // an object and throws.
                            JSONObject jsonObject1 = new JSONObject(strAttr);
                            Iterator<String> keys = jsonObject1.keys();
                            ArrayList<String> strings = new ArrayList<String>();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                strings.add(jsonObject1.isNull(next) ? "" : jsonObject1.getString(next));
                            }
                            squareGod.setAttr(strings);
                        }

                        squareGods.add(squareGod);
                    }
                    maps.put("list", squareGods);
                }

                if (callback != null) {
                    callback.onSuccess(maps, params, files);
                }
            }
        } catch (JSONException e) {
            // Any parse error, including a bad attr in a single entry, aborts the page, and the
            // callback is not called.
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.mineFans290Url);
        return requestByMode();
    }

}
