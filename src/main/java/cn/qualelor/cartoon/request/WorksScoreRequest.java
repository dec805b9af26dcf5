/*
 * Requests the score details of one work for a user and returns them as a ScoreInfoHolder through
 * the inherited callback. The constructor sends works_id and ui_id with the user id and sets
 * request mode to true. getRequestUrl uses UrlConfig.addPlazaWorksPraiseAltUrl. onResult copies
 * fields from data and, when get_score is present, parses it into a GetScoreInfo.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ScoreInfoHolder;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WorksScoreRequest extends BaseRequestTask{

    public WorksScoreRequest(Context context,int userid,int worksid) {
        super(context);
        setUserId(userid);
        putParam("works_id", worksid);
        putParam("ui_id", 0);
        setRequestMode(true);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser wrapper = (ResponseParser)msg.obj;
        try {
            JSONObject json = wrapper.getJson();
            ScoreInfoHolder scoreInfoHolder = new ScoreInfoHolder();
            if(json.has("data")){
                JSONObject data = json.getJSONObject("data");
                String userid= data.isNull("userid")?"":data.getString("userid");
                scoreInfoHolder.setName(userid);
                String worksid = data.isNull("works_id")?"":data.getString("works_id");
                scoreInfoHolder.setName(worksid);
                // Without get_score, the holder's score info is never set.
                if(data.has("get_score") ){
                    JSONObject getScore = data.getJSONObject("get_score");
                    GetScoreInfo getScoreInfo = new GetScoreInfo();
                    getScoreInfo.parseJson(getScore);
                    scoreInfoHolder.setScoreInfo(getScoreInfo);
                }
                
            }
            // The callback runs even when data is absent, and then receives a fresh holder with
            // nothing set.
            if(callback != null) callback.onSuccess(scoreInfoHolder, params, files);
        } catch (JSONException e) {
            // A JSONException skips the callback entirely.
            e.printStackTrace();
        }
        
        
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.addPlazaWorksPraiseAltUrl);
        return requestByMode();
    }

    
    
}
