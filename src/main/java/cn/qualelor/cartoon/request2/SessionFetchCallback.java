/*
 * Handles the profile reply for one batch of session rows sent by fetchUserInfos. A code of 0
 * hands the raw JSON and the batch to restoreSessions, which merges them and reports through
 * onList. A non-zero code, or a failed request after a network check, gives the listener
 * onText("").
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

class SessionFetchCallback extends StringCallback
{
    final List sessions;
    final ConversationManager owner;
    SessionFetchCallback(List list, ConversationManager owner) {
        this.sessions = list;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if(owner.context != null) {
            NetworkUtils.checkNetwork(owner.context);
        }
        if(owner.callback != null) {
            owner.callback.onText("");
        }
    }

    public void handleResponse(String s, int id){
        // Logs the full response body at error level under the manager's class name.
        Logger.logErrorWithTag(ConversationManager.class.getSimpleName(), s);
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(s,"code");
        if(code == 0) {
            owner.restoreSessions(s, sessions);
        }else{
            if(owner.callback != null) {
                owner.callback.onText("");
            }
        }
    }
}
