/*
 * Handles the reply to a create-group request. A code of 0 first tells the message fragment's
 * static listener that a group was created, then passes the data object's group_id to the caller
 * through onPrimary. A non-zero code or a request error gives onSecondary(""). When the code is 0
 * but data is empty, the caller gets neither callback.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.ui.message.MessageConstants;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GroupCreateCallback extends StringCallback{
    final TextActionListener callback;
    final ConversationManager manager;
    GroupCreateCallback(TextActionListener callback, ConversationManager owner) {
        this.callback = callback;
        this.manager = owner;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if(callback != null){
            callback.onSecondary("");
        }
    }

    public void handleResponse(String s, int id){
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(s,"code");
        if(code == 0) {
            String data = jsonUtils.getStringValue(s, "data");
            // currentListener is a static field and is null when no fragment has set it.
            if(NewSquareMessageFragment.currentListener != null){
                NewSquareMessageFragment.currentListener.onSelected(MessageConstants.TYPE_GROUP_CREATED);
            }
            if (!TextUtils.isEmpty(data)) {
                String group_id = jsonUtils.getStringValue(data, "group_id");
                if (callback != null) {
                    callback.onPrimary(group_id);
                }
            }
        }else {
            if (callback != null) {
                callback.onSecondary("");
            }
        }
    }
}
