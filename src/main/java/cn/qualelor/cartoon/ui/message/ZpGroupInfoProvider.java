/*
 * Answers the chat library's requests for a group member's info. It creates the conversation
 * manager on first use and asks it to fetch the user's info. It then returns null right away, so
 * this call itself hands the library no info.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.request2.ConversationManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

class ZpGroupInfoProvider implements RongIM.GroupUserInfoProvider {
    final ZpNewSessionPageActivity activity;

    ZpGroupInfoProvider(ZpNewSessionPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        Logger.logErrorWithTag("1111111===========", "数据" + userId);
        if (activity.sessionController == null) {
            activity.sessionController = new ConversationManager();
        }
        activity.sessionController.fetchUserInfo(groupId, userId);
        return null;
    }
}
