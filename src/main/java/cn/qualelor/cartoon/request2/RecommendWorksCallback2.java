/*
 * Turns the recommended-works response into a list for a StringListListener. onList receives the
 * parsed MyAreaData entries, while onText("") stands for every failure: a transport error, a
 * non-zero code, empty "data", or an empty or null parse result.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.JsonUtils;

import java.util.LinkedList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RecommendWorksCallback2 extends StringCallback {

    final StringListListener listener;
    final HomeDataLoader owner;
    RecommendWorksCallback2(HomeDataLoader homeDataLoader, StringListListener listener) {
        owner=homeDataLoader;
        this.listener=listener;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseWorks((String)response,id);
    }

    public void onError(Call call, Exception e, int id){
        listener.onText("");
    }

    public void parseWorks(String string,int id){
        JsonUtils jsonUtils=new JsonUtils();
        int code=jsonUtils.getIntValue(string, "code");
        if(code== 0){
            String d=jsonUtils.getStringValue(string,"data");
            if(!TextUtils.isEmpty(d)){
                LinkedList<ZpMainRecommenWorksBean.MyAreaData> data= jsonUtils.parseMyAreaDataList(d);
                // Only a non-empty list returns early; every other case reaches the single onText
                // call at the end, so the listener hears once per response.
                if(data!=null&&data.size()>0){
                    listener.onList(data);
                    return;
                }
            }
        }
        listener.onText("");
    }
}
