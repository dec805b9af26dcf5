/*
 * Requests a score award and passes the parsed result to the callback. type picks the endpoint: 0
 * uses signInUrl, 1 uses viewBookUrl and 2 uses ApiUrls.VIEW_BOOK_URL. bid is sent only for types
 * 1 and 2, while sign is always sent. Unlike AreaScoreTask, the callback always runs, with null
 * when no award could be read.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScoreTask extends BaseRequestTask {    
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_BID = 1;
    public static final int TYPE_SIGN = 2;

    /**
     * Public and read again in getRequestUrl; changing it after construction changes the URL but
     * not whether bid was added.
     */
    public int type;


    public GetScoreTask(Context context, int userId, int bid, String sign, int type) {
        super(context);
        setRequestMode(true);
        setUserId(userId);
        this.type = type;
        // Type 0, and any value other than 1 or 2, leaves bid out of the request.
        if(type==TYPE_BID || type==TYPE_SIGN)
            putParam("bid", bid);
        
        putParam("sign", sign);
    }
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so this runs after a missing data key or a JSONException too, with info
        // still null.
        if (null != callback) {
            callback.onSuccess(info, this.params, this.files);
        }
        parser.reset();
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        // A type other than 0, 1 or 2 sets no URL here.
        if(type==TYPE_DEFAULT)
            setUrl(UrlConfig.signInUrl);
        else if(type==TYPE_BID)
            setUrl(UrlConfig.viewBookUrl);
        else if(type==TYPE_SIGN)
            setUrl(ApiUrls.VIEW_BOOK_URL);
        String url = requestByMode();
        // Logs the value returned by requestByMode under the tag "tag" before returning it.
        Log.d("tag",url);
        return url;
    }

}
