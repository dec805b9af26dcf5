/*
 * Fetches the score of one book for a user and a device over GET and reports it through
 * ScoreCallback. The constructor captures the device's unique id from AppContext. getRequestUrl
 * appends userid, bid and device to UrlConfig.selfBookScoreUrl. onResult reads data.score and
 * returns the user and book ids with it. Nothing is reported on start, on error, or for a reply
 * without data.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:我创作的作品得分明细
 * 
 */
public class ScoreRequest extends BaseRequestTask {
    
    private int userId24;
    
    private int bookId;
    
    private String device;
    
    private ScoreCallback callback20;

    public ScoreRequest(Context context, int userId, int bookId,  ScoreCallback callback) {
        super(context);
        this.userId24 = userId;
        this.bookId = bookId;
        AppContext appContext = AppUtils.getAppContext(context);
        // Read once at construction, so every URL from this instance carries the id as it was at
        // that moment.
        device = new String(appContext.getUniqueId());
        this.callback20 = callback;
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);

    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);

        ResponseParser wrapper = (ResponseParser) msg.obj;
        try {

            JSONObject json = wrapper.getJson();
            if (json.has("data")) {
                
                
                JSONObject data =  json.getJSONObject("data");
                // A missing or null score is reported as 0.
                int score = data.isNull("score")?0:data.getInt("score");
                if(callback20 != null){
                    callback20.success(userId24, bookId, score);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached whether parsing succeeded or a JSONException was caught.
        wrapper.reset();

    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // The query starts with ?, so the base URL must not already have one. User 5 and book 9
        // give ?userid=5&bid=9&device= followed by the stored id.
        String url = UrlConfig.selfBookScoreUrl + "?userid=" + userId24+"&bid="+bookId+"&device="+device;
        return fetchGet(url);
    }

    @Override
    protected String handleResponse(String response, Message msg) throws ApiException {
        return super.handleResponse(response, msg);
    }
    
    //回调接口
    public interface ScoreCallback{
        /**
         * Called only when the reply has a data object and it parses.
         */
        public void success(int userid,int bookId,int score);
    }
}
