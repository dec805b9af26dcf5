/*
 * Lists TaskBead.Mydata tasks in every_day_task_item rows, each with an icon, a title, a
 * description and a complete button. getView reuses a TaskViewHolder from the row tag and labels
 * the button from the task status, where 0 means still to do. A button click goes through
 * TaskCompleteClickListener, which calls the TaskCompleteListener set by setClickListener only for
 * tasks with status 0. isEnabled returns false for all rows, so the rows themselves do not react
 * to item clicks.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.TaskBead;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private List<TaskBead.Mydata> tasks;
    private Context context;
    /**
     * Package-visible, and TaskCompleteClickListener reads it directly; it is null until
     * setClickListener is called and can be set back to null.
     */
    TaskCompleteListener clickListener;

    public interface TaskCompleteListener {
        public void onTaskComplete(TaskBead.Mydata task);
    }

    public void setClickListener(TaskCompleteListener listener) {
        this.clickListener = listener;
    }

    public TaskAdapter(Context context, List<TaskBead.Mydata> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null here instead of calling get; otherwise position must be in
        // range.
        return tasks.size() == 0 ? null : tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.every_day_task_item,null);
            holder = new TaskViewHolder();
            holder.taskName = (TextView) convertView.findViewById(R.id.task_name);
            holder.taskDescription = (TextView) convertView.findViewById(R.id.task_description);
            holder.completeButton = (TextView) convertView.findViewById(R.id.complete_btn);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }

        TaskBead.Mydata task = tasks.get(position);
        // The icon follows the row index, not the task: positions 0 to 3 each map to a fixed
        // mipmap.
        if(position==0){
            holder.icon.setBackgroundResource(R.mipmap.zp_fenxiang);
        }else if(position==1){
            holder.icon.setBackgroundResource(R.mipmap.zp_yuedu);
        }else if(position==2){
            holder.icon.setBackgroundResource(R.mipmap.zp_woderenwu);
        }else if(position==3){
            holder.icon.setBackgroundResource(R.mipmap.zp_qiandao);
        }
        // Only a non-empty title is written to the name view.
        if(!TextUtils.isEmpty(task.getTitle())){
            holder.taskName.setText(task.getTitle());
        }
        holder.taskDescription.setText(task.getDescription());
        // Status 0 gives the "去完成" label, and any other status gives "已完成".
        holder.completeButton.setText(task.getStatus() == 0 ? "去完成" : "已完成");
        if(task.getStatus() == 0){
            holder.completeButton.setSelected(true);
            holder.completeButton.setSelected(false);
        }else{
            holder.completeButton.setClickable(false);
            holder.completeButton.setSelected(true);
        }
        // Each bind attaches a listener holding this row's task, so the status check at click time
        // uses the task shown.
        holder.completeButton.setOnClickListener(new TaskCompleteClickListener(this, task));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // False disables item clicks and selection for every row, while the button's own listener
        // still fires.
        return false;
    }

    public class TaskViewHolder {
        public TextView taskName;
        public TextView taskDescription;
        public TextView completeButton;
        public ImageView icon;
    }
}
