/*
 * Click handler for a task row's button that forwards the captured task to the adapter's listener
 * only when the task's status is 0 and a listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.TaskBead;

class TaskCompleteClickListener implements View.OnClickListener {
    final TaskAdapter adapter;
    final TaskBead.Mydata task;

    TaskCompleteClickListener(TaskAdapter adapter, TaskBead.Mydata task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if(task.getStatus() == 0 && adapter.clickListener != null)
            adapter.clickListener.onTaskComplete(task);
    }
}
