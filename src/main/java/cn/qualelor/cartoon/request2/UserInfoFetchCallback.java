/*
 * Handles the single-user profile reply from fetchUserInfo. With code 0 it parses the list and
 * passes the first entry's id, username and avatar to refreshGroupUser for the stored group id.
 * Errors and non-zero codes reach no listener; a failed request only triggers a network check.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Carries the group id from fetchUserInfo so the reply can refresh that group's member entry.
 */
class UserInfoFetchCallback extends  StringCallback{
    final String groupId;
    final ConversationManager owner;
    UserInfoFetchCallback(String groupId, ConversationManager owner) {
        this.owner = owner;
        this.groupId = groupId;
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
    }
    public void handleResponse(String s, int id){
        Logger.logErrorWithTag(ConversationManager.class.getSimpleName(), s);
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(s,"code");
        if(code == 0) {
            List<ZpSessionListBean> beans = jsonUtils.parseSessionList(s);
            if(beans != null && beans.size() > 0){
                // The username is used as the display name. refreshGroupUser does nothing if any
                // of the three values is empty.
                owner.refreshGroupUser(groupId, beans.get(0).getUserid(),beans.get(0).getUsername(), beans.get(0).getHead());
            }
        }
    }
}
