/*
 * Drives the chat session list for a screen behind an ExtendedListener. It fetches conversations
 * from the RongIM client, turns them into ZpSessionListBean rows, and fills in names, avatars and
 * auth data from a signed user-info request. loadConversations hands off to
 * ConversationListCallback, which calls loadLocalSessions and then syncConversations.
 * BatchSyncTask then pages through buildTargetIds and fetchUserInfos, and SessionFetchCallback
 * merges each reply in restoreSessions before onList. updateConversation applies one incoming
 * message, and the remaining methods wrap IM client calls for unread status, removal, history and
 * profile cache refresh, plus group creation.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.ExtendedListener;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.message.MessageConstants;

import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationManager {

    /**
     * Used for the network check in loadLocalSessions and by the fetch callbacks. With the
     * no-argument constructor it stays null, and loadLocalSessions then reports a connection.
     */
    Context context;
    public ConversationManager(){}
    public ConversationManager(Context context){
        this.context = context;
    }

    public ConversationManager(ExtendedListener callback, Context context){
        this.callback = callback;
        this.context = context;
    }
    /**
     * Receives all results. Every use checks it for null, so a manager built without one runs
     * without reporting.
     */
    ExtendedListener callback = null;
    public void clearState(){

    }
    /**
     * The number of conversations per profile request, which BatchSyncTask reads for paging.
     */
    int pageSize = 20;
    public void syncConversations(List<Conversation> conversationList, List<ZpSessionListBean> sessionList) {
        // Each call starts a new thread running BatchSyncTask, so the paged requests are built off
        // the caller's thread.
        new Thread(new BatchSyncTask(this, conversationList)).start();
    }

    /**
     * Adds one row per conversation in the range to beans. It returns JSON arrays of the target
     * ids, with discussion ids under userid_discussion and all others under userid_data; a key is
     * absent when its list is empty. The range runs from start to end, clipped to the list size,
     * and nothing is added when start is at or past the list's end.
     */
    public HashMap<String, String> buildTargetIds(List<Conversation> conversationList, int start, int end,
                                                  List<ZpSessionListBean> beans) {
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        Gson gson = new Gson();
        List<String> userIds = new ArrayList<>();
        List<String> discussionIds = new ArrayList<>();
        // With 45 items and the range 40-60, this test fails and the loop runs from 40 to 45. A
        // list of exactly end items also takes the second branch, which then covers the same
        // range.
        if (conversationList.size() > end) {
            for (int i = start; i < end; i++) {
               if(conversationList.get(i).getConversationType().getValue() != MessageConstants.TYPE_DISCUSSION) {
                   userIds.add(conversationList.get(i).getTargetId());
               }else{
                   discussionIds.add(conversationList.get(i).getTargetId());
               }
                addConversation(conversationList.get(i), beans);
            }
        } else {
            if (conversationList.size() > start) {
                for (int i = start; i < conversationList.size(); i++) {
                    if(conversationList.get(i).getConversationType().getValue() != MessageConstants.TYPE_DISCUSSION) {
                        userIds.add(conversationList.get(i).getTargetId());
                    }else{
                        discussionIds.add(conversationList.get(i).getTargetId());
                    }
                    addConversation(conversationList.get(i), beans);
                }
            }
        }
        if(userIds.size() > 0) {
            // Gson writes a JSON array of strings such as ["a","b"], which fetchUserInfos sends as
            // is.
            String userids = gson.toJson(userIds);
            if (!TextUtils.isEmpty(userids)) {
                stringStringHashMap.put("userid_data", userids);
            }
        }
        if(discussionIds.size() > 0){
            String discussIds = gson.toJson(discussionIds);
            if(!TextUtils.isEmpty(discussIds)){
                stringStringHashMap.put("userid_discussion", discussIds);
            }
        }
        return stringStringHashMap;
    }
    /**
     * Text messages give their text, images give the placeholder, and other message types leave
     * the content unset. Both the sort time and the sent time come from the conversation's sent
     * time.
     */
    public void addConversation(Conversation item, List<ZpSessionListBean> beans){
        ZpSessionListBean bean = new ZpSessionListBean();
        bean.setUserid(item.getTargetId());
        bean.setReceivedTime(item.getReceivedTime());
        bean.setSentTime(item.getSentTime());
        bean.setConType(item.getConversationType());
        bean.setUpdaTiem(item.getSentTime());
        try {
            MessageContent latestMessage = item.getLatestMessage();
            if (latestMessage instanceof TextMessage) {
                bean.setContent(((TextMessage) latestMessage).getContent());
            } else if (latestMessage instanceof ImageMessage) {
                bean.setContent("[图片]");
            }
            beans.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set after the row is added, and it still takes effect because the list holds the
        // same object. If anything in the try block throws, the row is left out of the list.
        bean.setUnreadMessageCount(item.getUnreadMessageCount());
    }

    /**
     * If the RongIM instance is missing, the listener gets onText("") at once. Otherwise the list
     * arrives later in ConversationListCallback, along with this session list and cache.
     */
    public void loadConversations(List<ZpSessionListBean> sessionList, CacheManager cacheManager) {
        if(RongIM.getInstance() != null) {
            RongIM.getInstance().getConversationList(new ConversationListCallback(this, sessionList, cacheManager));
        }else{
            if (callback != null) {
                callback.onText("");
            }
        }
    }
    public interface MessageCallback{
        void onMessage(Message message);
    }

    /**
     * The first row whose user id equals the message target gets the new content, times and type
     * plus one more unread message, and the listener gets onToggle(true). If no row matches, a
     * one-row list with unread count 1 is sent for profile data. That row is not added to
     * sessions; it reaches the listener through restoreSessions as a separate onList.
     */
    public void updateConversation(List<ZpSessionListBean> sessions, Message message, String referMessage) {
        boolean bool = false;
        MessageContent messageContent = message.getContent();
        String content = "";
        if (messageContent instanceof TextMessage) {
            content = ((TextMessage) messageContent).getContent();
        } else if (messageContent instanceof ImageMessage) {
            content = "[图片]";
        }
        if (sessions != null) {
            for (int i = 0; i < sessions.size(); i++) {
                if (message.getTargetId().equals(sessions.get(i).getUserid())) {
                    bool = true;
                    sessions.get(i).setContent(content);
                    sessions.get(i).setReceivedTime(message.getReceivedTime());
                    sessions.get(i).setSentTime(message.getSentTime());
                    sessions.get(i).setConType(message.getConversationType());
                    // The sort time is the later of received and sent: received 1000 and sent 900
                    // give 1000.
                    sessions.get(i).setUpdaTiem(message.getReceivedTime() > message.getSentTime() ? message.getReceivedTime() : message.getSentTime());
                    sessions.get(i).setUnreadMessageCount(sessions.get(i).getUnreadMessageCount() + 1);
                    if (callback != null) {
                        callback.onToggle(true);
                    }
                    break;
                }
            }
        }
        if (!bool) {
            List<ZpSessionListBean> tmpList = new ArrayList<ZpSessionListBean>();
            ZpSessionListBean mSessionListBean = new ZpSessionListBean();
            mSessionListBean.setUserid(message.getTargetId());
            mSessionListBean.setContent(content);
            mSessionListBean.setReceivedTime(message.getReceivedTime());
            mSessionListBean.setSentTime(message.getSentTime());
            mSessionListBean.setConType(message.getConversationType());
            mSessionListBean.setUpdaTiem(message.getReceivedTime() > message.getSentTime() ? message.getReceivedTime() : message.getSentTime());
            mSessionListBean.setUnreadMessageCount(1);
            tmpList.add(mSessionListBean);
            String[] strings = new String[1];
            strings[0] = message.getTargetId();
            if (!TextUtils.isEmpty(JsonUtils.toJsonArray(strings))) {
                String json = JsonUtils.toJsonArray(strings);
                // The one-id JSON array is sent as userid_data for normal chats and as group_data
                // for discussions, matching the split in buildTargetIds.
                if(mSessionListBean.getConType().getValue() != MessageConstants.TYPE_DISCUSSION){
                    fetchUserInfos(json,"", tmpList);
                }else{
                    fetchUserInfos("",json, tmpList);
                }
            }
        }
    }

    /**
     * Returns false only when a context exists and the device is offline. In that case it appends
     * the sessions cached under zpSessionListBeanList to sessionList, provided both exist. With no
     * context, or with a connection, it returns true and leaves the list alone.
     */
    public boolean loadLocalSessions(CacheManager cacheManager, List<ZpSessionListBean> sessionList) {
        boolean bool = true;
        if(context != null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                String string = cacheManager.getString("zpSessionListBeanList");
                if (!TextUtils.isEmpty(string)) {
                    JsonUtils jsonUtil = new JsonUtils();
                    if (sessionList != null) {
                        List<ZpSessionListBean> tmpList = jsonUtil.parseSessionLinkedList(string);
                        if (tmpList != null && tmpList.size() > 0) {
                            sessionList.addAll(tmpList);
                        }
                    }
                }
                bool = false;
            }
        }
        return bool;
    }

    /**
     * Sends a signed GET for profile data. Empty id strings are left out, and a yyyyMMddHHmmss
     * time stamp is always added. The reply goes to SessionFetchCallback with beans, the rows that
     * restoreSessions later merges.
     */
    public void fetchUserInfos(String userIds, String groups, List<ZpSessionListBean> beans){
        HashMap<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(userIds)) {
            params.put("userid_data", userIds);
        }
        if (!TextUtils.isEmpty(groups)) {
            params.put("group_data", groups);
        }
        String time = DateUtils.formatNow("yyyyMMddHHmmss");
        params.put("time", time);
        OkHttpUtils.get().params(params).url(UrlConfig.chatUserInfo360Url).sign(true, "get_user_info").build().execute(new SessionFetchCallback((List)beans, this));
    }

    /**
     * A parse failure gives onText(""), and a null session list passes the parsed beans straight
     * to onList. Otherwise each row copies nickname, username, avatar, auth fields and member
     * count from the first bean with the same user id, and the whole list goes to onList. Rows
     * with no matching bean keep their old values.
     */
    public void restoreSessions(String json, List<ZpSessionListBean> sessionList) {
        JsonUtils jsonUtil = new JsonUtils();
        List<ZpSessionListBean> beans = jsonUtil.parseSessionList(json);
        if(beans == null){
            if(callback != null) {
                callback.onText("");
            }
            return;
        }
        if(sessionList == null){
            if(callback != null) {
                callback.onList(beans);
            }
            return;
        }
        for (int i = 0; i < sessionList.size(); i++) {
            for (int j = 0; j < beans.size(); j++) {
                if (sessionList.get(i).getUserid().equals(beans.get(j).getUserid())) {
                    sessionList.get(i).setNickname(beans.get(j).getNickname());
                    sessionList.get(i).setUsername(beans.get(j).getUsername());
                    sessionList.get(i).setHead(beans.get(j).getHead());
                    sessionList.get(i).setIs_auth(beans.get(j).getIs_auth());
                    sessionList.get(i).setUser_auth_url(beans.get(j).getUser_auth_url());
                    sessionList.get(i).setPeople_num(beans.get(j).getPeople_num());
                    break;
                }
            }
        }
        if(callback != null) {
            callback.onList(sessionList);
        }
    }


    /**
     * Wraps the id in brackets, so 42 becomes [42]. The reply and the group id go to
     * UserInfoFetchCallback, which refreshes the IM client's caches.
     */
    public void fetchUserInfo(String groupId, String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        String userIds = "[" + userId + "]";
        if (!TextUtils.isEmpty(userIds)) {
            params.put("userid_data", userIds);
        }
        String time = DateUtils.formatNow("yyyyMMddHHmmss");
        params.put("time", time);
        OkHttpUtils.get()
                .params(params).url(UrlConfig.chatUserInfo360Url)
               .sign(true, "get_user_info").build().execute(new UserInfoFetchCallback(groupId, ConversationManager.this));
    }

    /**
     * Refreshes both the group member entry and the user entry in the IM client's cache, but only
     * when the id, name and avatar URL are all non-empty.
     */
    public void refreshGroupUser(String groupId, String userId, String nickName, String head){
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(head)) {
            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId,userId, nickName));
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId,nickName, Uri.parse(head)));
        }
    }
    public void refreshUserInfo(String userId, String nickName, String head){
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(head)) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, Uri.parse(head)));
        }
    }

    public void clearUnread(String targetId, Conversation.ConversationType conversationType){
        if(RongIM.getInstance()!= null){
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, new ReadResultCallback(this));
        }
    }
    public void removeConversation2(String targetId, Conversation.ConversationType conversationType){
        if(RongIM.getInstance() != null) {
            RongIM.getInstance().removeConversation(conversationType, targetId, new RemoveResultCallback(this));
        }
    }
    /**
     * Passes the row position, so that ClearResultCallback can report it through onCount after a
     * successful removal.
     */
    public void removeConversationAt(String targetId,int position, Conversation.ConversationType conversationType){
        if(RongIM.getInstance() != null) {
            RongIM.getInstance().removeConversation(conversationType, targetId, new ClearResultCallback(this, position));
        }
    }
    public void loadHistory(final ZpSessionListBean sessionListBean, final MessageCallback listener){
        if(sessionListBean != null) {
            if(RongIM.getInstance() != null) {
                // Requests a single message for this conversation and passes the listener to
                // HistoryCallback2.
                RongIM.getInstance().getHistoryMessages(sessionListBean.getConType(), sessionListBean.getUserid(), -1, 1, new HistoryCallback2(listener, this));
            }
        }
    }

    /**
     * 创建群
     *
     * @param userid
     *            用户的id
     * @param group_name
     *            群的名称
     * @param group_userid
     *            讨论组的个人id
     */
    public void createGroup(String userid, String group_name, String group_userid, TextActionListener listener) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string sends a null argument as the text null.
        params.put("userid", "" + userid);
        params.put("group_name", "" + group_name);
        params.put("group_userid", "" + group_userid);
        OkHttpUtils.get().url(UrlConfig.createChatGroupUrl)
                .params(params).sign(true, null).build().execute(new GroupCreateCallback(listener, this));
    }

}
