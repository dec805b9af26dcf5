/*
 * Click handler for an EveryDayTaskAdapter row. When the adapter has a click listener, it first
 * reports the row position as selected, then lets the adapter handle the row's task extra. With no
 * listener set, neither step runs.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.TaskBead;

class DeleteClickListener implements View.OnClickListener {
    final EveryDayTaskAdapter owner;
    final int position;
    final TaskBead.MyExtra extra;

    DeleteClickListener(EveryDayTaskAdapter owner, int position, TaskBead.MyExtra extra) {
        this.owner = owner;
        this.position = position;
        this.extra = extra;
    }

    public void onClick(View view) {
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onSelected(this.position);
            this.owner.handleTaskClick(this.extra);
        }
    }
}
