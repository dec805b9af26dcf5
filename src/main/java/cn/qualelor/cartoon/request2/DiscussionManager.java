/*
 * Sends signed GET requests that change a group's members or name. Each method copies its
 * arguments into a parameter map, picks its endpoint from UrlConfig and hands the reply to a
 * result callback that gets this manager and the caller's listener. Nothing is kept between calls,
 * so requests may run in any order and at the same time. The stored context is not read in these
 * methods.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 群聊管理: adds members to a group chat, removes them, and renames it, in the form of
 * ConversationManager.createGroup. The listener hears onPrimary on success, onSecondary otherwise.
 */
public class DiscussionManager {
    final Context context;

    public DiscussionManager(Context context) {
        this.context = context;
    }

    /**
     * @param group_userid the ids of the users to add
     */
    public void addGroupMember(String groupId, String group_userid, TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with "" turns a null argument into the text "null" instead of failing, so
        // callers must check their ids first.
        params.put("group_id", "" + groupId);
        params.put("group_userid", "" + group_userid);
        OkHttpUtils.get().url(UrlConfig.addChatGroupUrl)
                .params(params).sign(true, null).build().execute(new ApplyResultCallback(this, listener));
    }

    /**
     * @param group_userid the ids of the users to remove
     */
    public void deleteMembers(String groupId, String group_userid, TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", "" + groupId);
        params.put("group_userid", "" + group_userid);
        // Removal answers through ExitResultCallback, not the ApplyResultCallback used for adding
        // and renaming.
        OkHttpUtils.get().url(UrlConfig.outChatGroupUrl)
                .params(params).sign(true, null).build().execute(new ExitResultCallback(this, listener));
    }

    public void changeGroupName(String groupId, String group_name, String userid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", "" + groupId);
        params.put("group_name", "" + group_name);
        params.put("userid", "" + userid);
        // No listener is passed, so this call gives the caller no success or failure notice.
        OkHttpUtils.get().url(UrlConfig.updateChatNameUrl)
                .params(params).sign(true, null).build().execute(new ApplyResultCallback(this, null));
    }
}
