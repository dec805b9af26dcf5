/*
 * Reacts to TaskActivity's task presenter. On the primary callback it copies the presenter's task
 * data into the activity's task and extra lists and refreshes their adapters. On the secondary
 * callback it hides the task title and view texts. The advanced list is shown when extras exist,
 * and hidden along with both texts when they do not.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.callback.TextActionListener;

import java.util.List;

class TaskDataListener implements TextActionListener {
    final TaskActivity activity;

    TaskDataListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String info) {
        TaskBead task = activity.taskPresenter.getTask();
        if (task != null) {
            List<TaskBead.Mydata> taskList = task.getData();
            // A null or empty task list keeps the rows already shown rather than clearing them.
            if (taskList != null && taskList.size() > 0) {
                activity.taskList.clear();
                activity.taskList.addAll(taskList);
                activity.taskAdapter.notifyDataSetChanged();
            }
            List<TaskBead.MyExtra> extraList = task.getExtra();
            if (extraList != null && extraList.size() > 0) {
                activity.extraList.clear();
                activity.extraList.addAll(extraList);
                activity.advancedAdapter.notifyDataSetChanged();
                // Visibility is changed only when the list is not already visible.
                if (activity.advancedListView.getVisibility() != View.VISIBLE) {
                    activity.advancedListView.setVisibility(View.VISIBLE);
                }
            } else {
                // With no extras, the whole advanced section is hidden.
                activity.taskTitleText.setVisibility(View.GONE);
                activity.taskViewText.setVisibility(View.GONE);
                activity.advancedListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSecondary(String info) {
        activity.taskTitleText.setVisibility(View.GONE);
        activity.taskViewText.setVisibility(View.GONE);
    }
}
