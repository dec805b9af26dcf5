/*
 * Fetches match suggestions for a keyword and turns each result into a NamePair of bookid and
 * match text. Unlike SearchListTask, the keyword is stored as given, not URL-encoded. The callback
 * receives the list only when the reply has data.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.NamePair;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMatchTask extends BaseRequestTask {

    public SearchMatchTask(Context context, int userId, String key){
        super(context);
        setUserId(userId);
        setRequestMode(false);

        // Stored as given, with no URL encoding.
        putParam("content", key);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // Stays null when there is no inner data array, so the callback gets null here but
                // an empty list for an empty array.
                List<NamePair> list = null;
                if (data.has("data")) {
                    JSONArray array = data.getJSONArray("data");
                    list = new ArrayList<NamePair>();
                    int len = array.length();
                    for(int i=0;i<len;i++){
                        JSONObject object = array.getJSONObject(i);
                        NamePair pair = new NamePair();
                        pair.setFirst(object.isNull("bookid")? "" : object.getString("bookid"));
                        // A null or missing bookid or match becomes an empty string.
                        pair.setSecond(object.isNull("match")? "" : object.getString("match"));
                        list.add(pair);
                    }
                }
                if (null != callback) {
                    callback.onSuccess(list, this.params, this.files);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.searchMatrialsTipsUrl);
        return requestByMode();
    }
    
}
