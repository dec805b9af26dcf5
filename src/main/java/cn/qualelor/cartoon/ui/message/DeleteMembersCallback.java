/*
 * Handles the server's answer to a member deletion started by DeleteMembersListener. On success it
 * removes the members that listener stored as unusedList from the activity's contacts, caches the
 * remaining list, broadcasts it on the EventBus and closes the screen; on failure it only shows a
 * toast.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.stats.SessionListWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除成员后的回调
 */
class DeleteMembersCallback implements TextActionListener {

    final DeleteMembersListener owner;

    DeleteMembersCallback(DeleteMembersListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPrimary(String data) {
        // Relies on onConfirm having set unusedList before the request was sent.
        owner.activity.contacts.removeAll(owner.activity.unusedList);
        owner.activity.dataManager.cacheSessions(owner.activity.contacts);
        EventBus.getDefault().post(new SessionListWrapper(owner.activity.contacts));
        owner.activity.finish();
    }

    @Override
    public void onSecondary(String data) {
        AppUtils.showToast(owner.activity, "删除成员失败");
    }
}
