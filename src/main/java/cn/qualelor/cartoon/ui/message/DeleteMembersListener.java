/*
 * On confirmation, collects the members selected in the adapter and keeps them on the activity as
 * unusedList for DeleteMembersCallback. It then sends their user ids to the server as one JSON
 * array built with Gson.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.dialog.ConfirmDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除成员
 */
class DeleteMembersListener implements ConfirmDialog.ConfirmListener {

    final DelContactActivity activity;

    DeleteMembersListener(DelContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        List<Object> ids = new ArrayList<>();
        activity.unusedList = activity.listAdapter.getSelectedItems();
        // With no selection the id list stays empty, and the request still goes out with an empty
        // JSON array.
        if (activity.unusedList != null && activity.unusedList.size() > 0) {
            for (int i = 0; i < activity.unusedList.size(); i++) {
                ids.add(activity.unusedList.get(i).getUserid());
            }
        }
        Gson gson = new Gson();
        String array = gson.toJson(ids);
        activity.sessionHelper.deleteMembers(activity.targetId, "" + array, new DeleteMembersCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
