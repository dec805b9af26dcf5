/*
 * Fetches a ranking-style detail payload, caches its raw JSON under key 7 and hands it to a
 * CartoonDetailCallback as a three-by-three grid of CartoonBookDetailInfo. BaseRequestTask drives
 * the flow. getRequestUrl returns the result of fetchGet on UrlConfig.simpleRankUrl, and
 * handleResponse passes the body through unchanged. onResult then parses the ResponseParser
 * carried in the Message. onStart and onException both call the callback's onFailure. onSuccess
 * fires only when the reply has a data object and no JSONException is raised.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:内容详细页面接口
 * 
 */
public class CartoonDetailRequest extends BaseRequestTask{

    /**
     * May be null; every notification checks it before calling.
     */
    protected CartoonDetailCallback callback21;
    
    public CartoonDetailRequest(Context context,CartoonDetailCallback callback) {
        super(context);
        this.callback21 = callback;
        
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser wrapper = (ResponseParser)msg.obj;
        try {
            
            JSONObject json = wrapper.getJson();
            // The whole reply is cached before the data key is checked, so a reply without data is
            // still stored under key 7.
            cacheResponse(7, json.toString());
            
            if(json.has("data")){
                 JSONObject datas = json.getJSONObject("data");
                 
                 // 三组（hit、comment、collect），每组最多 3 条
                 CartoonBookDetailInfo[][] info = new CartoonBookDetailInfo[3][3];
                 
                 // A missing group leaves its row all null, and a short array leaves the tail
                 // slots null. For example, two hit entries fill info[0][0] and info[0][1], and
                 // info[0][2] stays null.
                 if(datas.has("hit")){
                     JSONArray horArray = datas.getJSONArray("hit");
                     int l = horArray.length();
                     for(int i=0;i<l;i++){
                         // Entries past the third are dropped, because each row has only three
                         // slots.
                         if(i >= 3) break;
                         JSONObject d = horArray.getJSONObject(i);
                         CartoonBookDetailInfo dinfo = new CartoonBookDetailInfo();
                         dinfo.parseFromJson(d);
                         info[0][i] = dinfo;
                     }
                 }
                 
                 if(datas.has("comment")){
                     JSONArray horArray = datas.getJSONArray("comment");
                     int l = horArray.length();
                     for(int i=0;i<l;i++){
                         if(i >= 3) break;
                         JSONObject d = horArray.getJSONObject(i);
                         CartoonBookDetailInfo dinfo = new CartoonBookDetailInfo();
                         dinfo.parseFromJson(d);
                         info[1][i] = dinfo;
                     }
                 }
                 
                 if(datas.has("collect")){
                     JSONArray horArray = datas.getJSONArray("collect");
                     int l = horArray.length();
                     for(int i=0;i<l;i++){
                         if(i >= 3) break;
                         JSONObject d = horArray.getJSONObject(i);
                         CartoonBookDetailInfo dinfo = new CartoonBookDetailInfo();
                         dinfo.parseFromJson(d);
                         info[2][i] = dinfo;
                     }
                 }
                 // Reached only inside the data branch, so a reply without data produces neither
                 // onSuccess nor onFailure here.
                 if(callback21 != null){
                     callback21.onSuccess(info);
                 }
            }
            
            
            
        } catch (JSONException e) {
            // A malformed entry in any group stops parsing part way, and onSuccess is not called.
            e.printStackTrace();
        }
        // Reached whether parsing finished or a JSONException was caught.
        wrapper.reset();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if(callback21 != null) callback21.onFailure();
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if(callback21 != null) callback21.onFailure();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.simpleRankUrl);
    }
    
    @Override
    protected String handleResponse(String response, Message msg) throws ApiException {
        return super.handleResponse(response, msg);
    }
    
    /**
     * onSuccess receives the grid with rows in the order hit, comment, collect.
     */
    public interface CartoonDetailCallback{
        public void onSuccess(CartoonBookDetailInfo[][] info);
        public void onFailure();
        
    }
    

}
