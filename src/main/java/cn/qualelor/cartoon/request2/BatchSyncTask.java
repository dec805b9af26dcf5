/*
 * Splits a conversation list into pages of the owner's page size. For each page, it has the owner
 * build bean rows and target-id JSON, then request profile data for those ids. It runs on the
 * thread started by ConversationManager.syncConversations. Each page's bean list goes with its own
 * request, so a reply fills in only that page.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BatchSyncTask implements Runnable {
    final ConversationManager owner;
    final List conversations;
    BatchSyncTask(ConversationManager owner, List conversations) {
        this.owner = owner;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        // This is ceiling division. With 45 conversations and page size 20, 45 % 20 is 5, so there
        // are 3 pages covering 0-20, 20-40 and 40-45. An empty list gives 0 pages and no request.
        int pageCount = conversations.size() % owner.pageSize == 0 ? conversations.size() / owner.pageSize : (conversations
                .size() / owner.pageSize) + 1;
        int end = owner.pageSize;
        int start = 0;
        for (int i = 0; i < pageCount; i++) {
            ArrayList<ZpSessionListBean> zpSessionListBeans = new ArrayList<ZpSessionListBean>();
            HashMap<String, String> stringStringHashMap = owner.buildTargetIds(conversations, start, end, zpSessionListBeans);
            String userid_data = "";
            if(stringStringHashMap.containsKey("userid_data")){
                userid_data = stringStringHashMap.get("userid_data");
            }
            String groupid_data = "";
            // The discussion ids are passed as the groups argument, which fetchUserInfos sends as
            // group_data.
            if(stringStringHashMap.containsKey("userid_discussion")){
                groupid_data = stringStringHashMap.get("userid_discussion");
            }
            owner.fetchUserInfos(userid_data, groupid_data, zpSessionListBeans);
            start += owner.pageSize;
            end += owner.pageSize;
        }
    }
}
