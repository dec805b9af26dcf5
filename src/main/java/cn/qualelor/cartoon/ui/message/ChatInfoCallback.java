/*
 * Handles a successful group-info response for the chat settings screen. It decides whether the
 * current user owns the group and locks the name and avatar settings for everyone else. It then
 * collects member pages in the activity until the data manager reports no further offset. Only
 * after that does it fill in the group name and avatar, show the collected members and cache them,
 * so the display and the cache get the whole list at once. A failed response does nothing.
 */
package cn.qualelor.cartoon.ui.message;

import android.net.Uri;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.TextActionListener;

import java.util.List;

/**
 * 获取会话成员列表回调
 */
class ChatInfoCallback implements TextActionListener {
    final ChatSettingActivity activity;

    ChatInfoCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String data) {
        // A non-zero end offset means more members remain, and zero marks the last page.
        activity.memberOffset = activity.dataManager.getEnd();
        //读取群信息
        String owner = activity.dataManager.getUserId();
        // Prepending an empty string turns the app's user id into text so it can be compared with
        // the owner id; isOwner is only ever set to true here, never cleared.
        if (("" + activity.appContext.getUserId()).equals(owner)) {
            activity.isOwner = true;
        }

        if (!activity.isOwner) {
            activity.crowdNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            activity.crowdNameSetting.setClickable(false);
            activity.crowdHeadSetting.setClickable(false);
        }

        List<ZpSessionListBean> members = activity.dataManager.getSessions();
        if (members != null && members.size() > 0) {
            activity.members.addAll(members);
            // Example: a page that ends at offset 20 requests the page starting at 20, and later
            // pages keep appending until one returns end 0.
            if (activity.memberOffset > 0) {
                activity.memberPage = activity.memberOffset;
                activity.loadMembers(activity.memberPage);
            }
        }
        //所有成员加载完成 memberOffset = 0
        if (activity.memberOffset == 0 && activity.members != null && activity.members.size() > 0) {
            if (!TextUtils.isEmpty(activity.dataManager.getGroupName())) {
                activity.crowdNameView.setText(activity.dataManager.getGroupName());
            }
            if (!TextUtils.isEmpty(activity.dataManager.getHead())) {
                activity.headImage.setImageURI(Uri.parse(activity.dataManager.getHead()));
            }
            activity.memberAdapter.setHasTrailingItem(activity.isOwner);//设置是否允许长按删除
            activity.showMembers(activity.members);
            activity.dataManager.cacheSessions(activity.members);
        }
    }

    @Override
    public void onSecondary(String data) {

    }
}
