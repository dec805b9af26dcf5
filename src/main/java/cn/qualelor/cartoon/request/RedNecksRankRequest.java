/*
 * Fetches one page of a coin ranking and returns its entries as RedNecksInfo objects through the
 * inherited callback. The constructor fills params in a fixed order: userid and start, then the
 * common params, then a signature computed over everything so far, which is added last.
 * getRequestUrl picks the endpoint by rankType. onResult reads the nested data.data array with
 * Gson and adds the reply's end offset to params before calling back.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.bean.RedNecksRankInfo;
import cn.qualelor.cartoon.bean.RedNecksRankInfo.RedNecksInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:排行
 * 
 */
public class RedNecksRankRequest extends BaseRequestTask {
    
    private final String sign;
    
    private final int startIndex;
    
    private final int rankType;
    
    private String rankTitle;
    
    private String rankName;
    
    private String rankSubtitle;
    
    private int pageCount;
    
    private int pageIndex;
    
    /**
     * Held as a field so that the parser from the latest onResult can be reset at its end.
     */
    private ResponseParser response;

    public RedNecksRankRequest(Context context,int start,int boardId,int rankType) {
        super(context);
        this.rankType = rankType;
        startIndex = start;
        putParam("userid", boardId);
        putParam("start",start);
        putCommonParams();
        // Computed from params as they stand at this point, so a param added later, such as end in
        // onResult, is not part of it.
        sign = QuickAsy.getSign(params);
        putParam("sign", sign);
        setRequestMode(false);
    }
    
    
    
    
    
    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        
        response = (ResponseParser)msg.obj;
        try {
            JSONObject json = response.getJson();
            if(json.has("data")){
                 RedNecksRankInfo rankInfo = new RedNecksRankInfo();
                 JSONObject data = json.getJSONObject("data");
                 // Without end, the start offset is used; for example, start 20 and no end gives
                 // end 20.
                 int end = data.isNull("end")?startIndex:data.getInt("end");
                 List<RedNecksInfo> rewardList = new ArrayList<>();
                 // Entries sit in a data array nested inside the outer data object; without it the
                 // page is empty.
                 if(data.has("data")){
                    JSONArray dataArra = data.getJSONArray("data");
                    int lenght = dataArra.length();
                    for(int i=0;i<lenght;i++){
                        JSONObject jo = dataArra.getJSONObject(i);
                        Gson gson = new Gson();
                        RedNecksInfo reward = gson.fromJson(jo.toString(),
                                new RedNecksInfoTypeToken().getType());
                        
                        rewardList.add(reward);
                        
                    }
                 }
                 if(callback != null){
                     // end is written into params before the callback, so the caller reads the
                     // next offset from params.
                     putParam("end",end);
                     callback.onSuccess(rewardList, params, null);
                 }
            }
        } catch (Exception e) {
            // Any exception ends parsing, so one bad entry drops the whole page.
            e.printStackTrace();
        }
        
        response.reset();
    
    }
    
    @Override
    protected String handleResponse(String response, Message msg) throws ApiException {
        return super.handleResponse(response, msg);
    }
    
    @Override
    protected String getRequestUrl() throws ApiException {
        
        // Type 5 uses ApiUrls.COIN_RANK_URL; every other type uses UrlConfig.userCoinRankUrl.
        if(rankType == 5){
            setUrl(ApiUrls.COIN_RANK_URL);
        }else{
            setUrl(UrlConfig.userCoinRankUrl);
        }
        
        String url = requestByMode();
        System.out.println("url:----------" + url);
        return url;
    }

}
