/*
 * Parses the message-count response for MessageCounter. On success it stores the "option_comment"
 * value as the owner's comment count and signals onPrimary, otherwise onSecondary; both signals
 * carry an empty string.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class MessageCountCallback extends StringCallback {

    final TextActionListener callback;
    final MessageCounter owner;
    MessageCountCallback(MessageCounter messageConter, TextActionListener callback) {
        owner=messageConter;
        this.callback=callback;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleCounts((String) response,id);
    }

    public void onError(okhttp3.Call call, Exception e, int id){
        callback.onSecondary("");
    }


    public void handleCounts(String string,int id){
        JsonUtils jsonUtils=new JsonUtils();
        int code=jsonUtils.getIntValue(string, "code");
        // Only code 0 with a non-empty "data" reaches onPrimary. Any other code, empty data or a
        // transport error falls through to onSecondary and leaves the count unchanged.
        if(code== 0){
            String data=jsonUtils.getStringValue(string, "data");
            if(!TextUtils.isEmpty(data)){
                int count=jsonUtils.getIntValue(data,"option_comment");
                owner.setCommentCount(count);
                callback.onPrimary("");
                return;
            }
        }
        callback.onSecondary("");
    }
}
