/*
 * Handles the IM client's conversation list for ConversationManager.loadConversations. When
 * conversations exist, it clears the caller's session list and lets loadLocalSessions refill it
 * from cache if offline; otherwise it starts the paged profile sync, whose results reach the
 * listener through onList once per page. An empty or null list, an error, or offline mode ends
 * with onText(""). A null session list reports a failure text instead.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback {
    final ConversationManager owner;
    final List sessions;
    /**
     * loadLocalSessions reads the cached session JSON from this when the device is offline.
     */
    final CacheManager callback;
    ConversationListCallback(ConversationManager owner,
                             List zpSessionListBeans, CacheManager cacheManager) {
        this.owner = owner;
        this.sessions = zpSessionListBeans;
        this.callback = cacheManager;
    }

    @Override
    public void onSuccess(Object o) {
        handleConversations((List<Conversation> ) o);
    }

    public void handleConversations(List<Conversation> conversationList){
        if(sessions == null){
            if(owner.callback != null) {
                owner.callback.onText("获取数据失败");
            }
            return;
        }
        if(conversationList != null && conversationList.size() > 0) {
            // Cleared first so that the offline cache refill replaces the old rows instead of
            // being appended to them.
            sessions.clear();
            boolean isNetConnected = owner.loadLocalSessions(callback,sessions);
            // Only syncs online; offline the cached sessions are filled in but onText is still
            // reported.
            if(isNetConnected) {
                owner.syncConversations(conversationList, null);
            }else{
                if(owner.callback != null) {
                    owner.callback.onText("");
                }
            }
        }else{
            if(sessions.size() > 0){
                sessions.clear();
            }
            if(owner.callback != null) {
                owner.callback.onText("");
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.logErrorWithTag(NewSquareMessageFragment.class.getName(), ""+errorCode.getValue());
        if(owner.callback != null) {
            owner.callback.onText("");
        }
    }
}
