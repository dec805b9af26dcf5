/*
 * Reports the outcome of a notification-option change. Response code 0 calls onPrimary; any other
 * code or a transport error calls onSecondary, each with an empty string, and no counter in
 * MessageCounter is updated.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class MessageStatusCallback extends StringCallback {

    final TextActionListener callback;
    final MessageCounter owner;
    MessageStatusCallback(MessageCounter messageConter, TextActionListener callback) {
        owner=messageConter;
        this.callback=callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleStatus((String)response,id);
    }

    public void onError(Call call, Exception e, int id){
        callback.onSecondary("");
    }

    public void handleStatus(String string,int id){
        JsonUtils jsonUtils=new JsonUtils();
        // Only the code field of the body is read.
        int code=jsonUtils.getIntValue(string, "code");
        if(code== 0){
            callback.onPrimary("");
        }else{
            callback.onSecondary("");
        }
    }
}
