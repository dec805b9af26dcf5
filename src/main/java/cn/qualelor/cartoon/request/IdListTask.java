/*
 * Sends a type and, for TYPE_IDS, a JSON array string of ids to delPlazaWorkCollectAltUrl. The
 * reply's data object is read but nothing is reported back to a caller. For any other type, id is
 * sent as an empty string.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdListTask extends BaseRequestTask {    
    public static final int TYPE_IDS = 0;
    public static final int TYPE_OTHER = 1;

    /**
     * ids is read only when type is TYPE_IDS, so other types may pass null.
     */
    public IdListTask(Context context, int userId, int[] ids, int type){
        super(context);
        setUserId(userId);
        putParam("ui", 0);
        putParam("ui_id", 0);
        putParam("type", type);
        // Stays empty for every type but TYPE_IDS.
        String idStr = "";
        if(type==TYPE_IDS){
            
            // For example, ids {4, 9, 0, 7} produce "[4,9]".
            JSONArray array = new JSONArray();
            for(int i=0,count = ids.length;i<count;i++){
                // a zero id ends the list
                if(ids[i]==0)
                    break;
                array.put(ids[i]);
            }
            idStr = array.toString();
        }
        putParam("id", idStr);
        setRequestMode(true);
    }
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                // A data value that is not an object throws JSONException, which is only logged.
                json.getJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.delPlazaWorkCollectAltUrl);
        return requestByMode();
    }

}
