/*
 * Sends a type and a list of chosen integer ids to chooseSelfTagUrl and reports the server's
 * confirmed list. The constructor stores the List object under "choose". getRequestUrl replaces it
 * with its JSON array string just before sending. The reply's data.choose array is read back into
 * a List of Integer, and the optional get_score is parsed into a GetScoreInfo. Both go into a map
 * handed to the callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseListTask extends BaseRequestTask {    

    public ChooseListTask(Context context, int userId, int type, List<Integer> chooseList) {
        super(context);
        setUserId(userId);
        putParam("type", type);
        // Stored as a List for now; getRequestUrl must turn it into a string before the request is
        // made.
        putParam("choose", chooseList);
        setRequestMode(true);
    }
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                Map<String, Object> map = new HashMap<String, Object>();
                List<Integer> chooseList = new ArrayList<Integer>();
                // A reply without a choose array throws JSONException here, so the callback is
                // skipped.
                JSONArray array = data.getJSONArray("choose");
                for(int i=0,count = array.length();i<count;i++){
                    chooseList.add(array.getInt(i));
                }
                map.put("choose", chooseList);
                // When get_score is absent the map simply has no get_score key.
                if (data.has("get_score")) {
                    JSONObject jsonobject = data.getJSONObject("get_score");
                    GetScoreInfo info = new GetScoreInfo();
                    info.parseJson(jsonobject);
                    map.put("get_score", info);
                }
                if (null != callback) {
                    callback.onSuccess(map, this.params, this.files);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.chooseSelfTagUrl);
        try{
            // the list given to the constructor is sent as a JSON array string
            List<Integer> chooseList = (List<Integer>) params.get("choose");
            JSONArray array = new JSONArray();
            for(int i=0,count = chooseList.size();i<count;i++){
                array.put(chooseList.get(i));
            }
            // Overwrites the same key; for example, a list of 3 and 7 becomes "[3,7]". If this
            // method ran a second time, the cast would fail on the string and the string would be
            // kept.
            putParam("choose", array.toString());
            
        }catch(Exception e){
            e.printStackTrace();
        }
        return requestByMode();
    }

}
