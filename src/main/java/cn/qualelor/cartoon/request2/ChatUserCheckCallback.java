package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.os.Bundle;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import okhttp3.Call;

/**
 * Opens the chat screen after the server confirms the chat partner. Failures and non-zero codes do
 * nothing.
 */
class ChatUserCheckCallback extends StringCallback {
    final BadgeHelper helper;
    final String userId;
    final String name;
    final String head;
    final int type;
    final Context context;

    ChatUserCheckCallback(BadgeHelper helper, String userId, String name, String head, int type, Context context) {
        this.helper = helper;
        this.userId = userId;
        this.name = name;
        this.head = head;
        this.type = type;
        this.context = context;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(String responseString, int id) {
        handleResponse(responseString, id);

    }

    public void handleResponse(String responseString, int id) {
        Logger.logErrorWithTag(CircleMemberManager.class.getSimpleName(), "code: " + JsonUtils.getJsonInt(responseString, "code"));
        if (JsonUtils.getJsonInt(responseString, "code") == 0) {
            // helper.context is the context saved by openChatUser. The toast below uses the
            // context passed to this callback.
            if (helper.context != null) {
                String data = JsonUtils.getJsonString(responseString, "data");
                String appKey = JsonUtils.getJsonString(data, "appKey");
                AppContext appContext = AppUtils.getAppContext(helper.context);
                // Puts the current user and the partner into the user info cache, so the
                // conversation can show names and avatars.
                helper.refreshUser("" + appContext.getUserId(), appContext.getNickname(), appContext.getUserHead());
                helper.refreshUser("" + userId, name, head);
                Bundle bundle = new Bundle();
                bundle.putString("head", "" + head);
                bundle.putInt("people_num", 0);
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                    return;
                }
                // The chat is opened only while connected. Otherwise the connection status message
                // is shown.
                if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    RongIM.getInstance().startConversation(helper.context, type == 0 ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.SYSTEM, "" + userId, name, bundle);
                } else {
                    AppUtils.showToast(context, RongIM.getInstance().getCurrentConnectionStatus().getMessage());
                }


            }
        }
    }
}
