/*
 * Handles a search response for SearchController by passing the "data" payload to the owner's
 * handler for its type: 1 for posts, 2 for square results, 3 for users. Failures reach the
 * listener as an empty string with a status number. Every path, success or failure, sets idle back
 * to true so the controller accepts the next search.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 搜索
 */
class SearchCallback extends StringCallback {

    final SearchController owner;
    SearchCallback(SearchController owner){
        this.owner=owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleSearchResponse((String)response,id);
    }

    public void onError(okhttp3.Call call, Exception e, int id) {
        if (owner.listener != null) {
            // A transport error reports 0, while a non-zero code or empty data reports -1, so
            // listeners can tell the two apart.
            owner.listener.onResult("", 0);
        }
        owner.idle=true;
    }

    public void handleSearchResponse(String response, int id){
        JsonUtils jsonUtils=new JsonUtils();
        int code= JsonUtils.getJsonInt(response, "code");
        if(code!=0){
            // 失败
            if(owner.listener!=null){
                owner.listener.onResult("", -1);
            }
            owner.idle=true;
            return;
        }
        String data= jsonUtils.getStringValue(response,"data");
        if(!TextUtils.isEmpty(data)){
            if(owner.type==1){
                owner.handlePosts(jsonUtils,data);
            }else if(owner.type==2){
                owner.handleSquareResults(jsonUtils,data);
            }else if(owner.type==3){
                owner.handleUsers(jsonUtils,data);
            }
        }else {
            // 失败
            if(owner.listener!=null){
                owner.listener.onResult("", -1);
            }
        }
        owner.idle=true;
    }
}
