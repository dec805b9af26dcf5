/*
 * Sends up to three chosen area categories, each as an id and a name, to chooseSelfCityUrl and
 * reports any score award in the reply. A null category is sent as id 0 with an empty name. The
 * reply's data.get_score object, when present, is parsed into a GetScoreInfo. That object, or
 * null, goes to the callback together with the task's params and files.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaScoreTask extends BaseRequestTask {    

    public AreaScoreTask(Context context, int userId, CartoonCategory areaCategory, CartoonCategory areaTwoCategory, CartoonCategory areaThreeCategory) {
        super(context,true);
        
        // id and name are reset before each slot so that a null category never inherits the
        // previous slot's values.
        int id = 0;
        String name = "";
        setUserId(userId);
        setRequestMode(true);
        
        if(areaCategory!=null){
            id = areaCategory.getClassId();
            name = areaCategory.getClassName();
        }
                
        // For example, an area with classId 5 and name "East" gives area_id=5 and
        // area_id_name="East". A null second area then gives area_id1=0 and area_id1_name="".
        putParam("area_id", id);
        putParam("area_id_name", name);
        
        id = 0;
        name = "";
        if(areaTwoCategory!=null){
            id = areaTwoCategory.getClassId();
            name = areaTwoCategory.getClassName();
        }
        
        putParam("area_id1", id);
        putParam("area_id1_name", name);
        
        id = 0;
        name = "";
        if(areaThreeCategory!=null){
            id = areaThreeCategory.getClassId();
            name = areaThreeCategory.getClassName();
        }
        
        putParam("area_id2", id);
        putParam("area_id2_name", name);
        
    }
    
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        // Stays null when get_score is absent, and the callback is still called with null.
        GetScoreInfo info = null;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                if (data.has("get_score")) {
                    JSONObject jsonobject = data.getJSONObject("get_score");                    
                    info = new GetScoreInfo();
                    info.parseJson(jsonobject);
                }
                // Called only when data exists and parsing succeeded; a JSONException skips the
                // callback and just logs.
                if (null != callback) {
                    callback.onSuccess(info, this.params, this.files); 
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on both paths, since the catch block falls through.
        parser.reset();
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        // The URL is set only when the request is built; the mode chosen in the constructor then
        // decides how requestByMode sends it.
        setUrl(UrlConfig.chooseSelfCityUrl);
        return requestByMode();
    }

}
