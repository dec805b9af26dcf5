/*
 * Requests the recommend page's title entries and hands them to the inherited callback as a list
 * of ErrorInfo objects. The constructor stores userid, ui and ui_id as request params.
 * getRequestUrl sets UrlConfig.mainRecommendTitleUrl and lets requestByMode build the request.
 * onResult maps each data element's posid, name and thumb onto ErrorInfo's code, message and
 * description.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ErrorInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragmentRequest extends BaseRequestTask{

    public RecommendFragmentRequest(Context context,int userId) {
        super(context);
        putParam("userid", userId);
        putParam("ui", "FragmentRecommend");
        putParam("ui_id", 0);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        try {
            ResponseParser wrapper = (ResponseParser)msg.obj;
            JSONObject json = wrapper.getJson();
            List<ErrorInfo> errorInfoList = new ArrayList<ErrorInfo>();
            if(json.has("data")){
                JSONArray jsonarra = json.getJSONArray("data");
                int lenght = jsonarra.length();
                for(int i=0;i<lenght;i++){
                    JSONObject jObj = jsonarra.getJSONObject(i);
                    ErrorInfo errorInfo = new ErrorInfo();
                    // isNull treats a missing key and an explicit JSON null alike, so either one
                    // becomes 0 or an empty string.
                    int posid = jObj.isNull("posid")?0:jObj.getInt("posid");
                    errorInfo.setErrorCode(posid);
                    String name = jObj.isNull("name")?"":jObj.getString("name");
                    errorInfo.setErrorMessage(name);
                    String thumb = jObj.isNull("thumb")?"":jObj.getString("thumb");
                    errorInfo.setDescription(thumb);
                    errorInfoList.add(errorInfo);
                }
                
            }
            // The callback fires even when data is absent, and then receives an empty list along
            // with the request's params and files.
            if(callback != null){
                callback.onSuccess(errorInfoList, params, files);
            }
        } catch (JSONException e) {
            // A JSONException skips the callback entirely, even for entries already parsed.
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.mainRecommendTitleUrl);
        return super.requestByMode();
    }
}
