/*
 * Lists daily tasks. Each row shows an icon chosen by task id, a title, a description and a
 * complete button. Rows are disabled, so the list reports no item clicks, and interaction comes
 * only through the button, whose DeleteClickListener receives the adapter, position and task.
 * handleTaskClick is the adapter-side handling for such a click and reports an event through
 * HomeEventReporter for recognised ids. The clickListener field is only stored here, through
 * setClickListener.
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
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.callback.IndexListener;

import java.util.List;

public class EveryDayTaskAdapter extends BaseAdapter {

    private List<TaskBead.MyExtra> tasks;
    private Context context;
    private HomeEventReporter taskHelper;
    /**
     * Package-private so listeners in this package can read it.
     */
    IndexListener clickListener;

    public EveryDayTaskAdapter(Context context, List<TaskBead.MyExtra> tasks) {
        this.context = context;
        this.tasks = tasks;
        // The reporter is built with the same context used for inflating rows.
        taskHelper = new HomeEventReporter(context);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list is empty; a bad index into a non-empty list still
        // throws.
        return tasks.size() == 0 ? null : tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setClickListener(IndexListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position is disabled, so taps on the row itself are not delivered as item clicks.
        return false;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TaskViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.every_day_task_item, null);
            viewHolder = new TaskViewHolder();
            viewHolder.taskName = (TextView) view.findViewById(R.id.task_name);
            viewHolder.taskDescription = (TextView) view.findViewById(R.id.task_description);
            viewHolder.completeBtn = (TextView) view.findViewById(R.id.complete_btn);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TaskViewHolder) view.getTag();
        }
        TaskBead.MyExtra task = tasks.get(position);
        // Ids 13 to 17 each get their own icon. Any other id leaves whatever background the view
        // already had.
        if (task.getId() == 13) {
            viewHolder.iconView.setBackgroundResource(R.mipmap.zp_bandingshouji);
        } else if (task.getId() == 14) {
            viewHolder.iconView.setBackgroundResource(R.mipmap.zp_xiugaiziliao);
        } else if (task.getId() == 15) {
            viewHolder.iconView.setBackgroundResource(R.mipmap.zp_fabiaotiezi);
        } else if (task.getId() == 16) {
            viewHolder.iconView.setBackgroundResource(R.mipmap.zp_guangzhuyonghu);
        } else if (task.getId() == 17) {
            viewHolder.iconView.setBackgroundResource(R.mipmap.zp_tianjiashoucang);
        }
        // An empty or null title leaves the text the view already showed.
        if (!TextUtils.isEmpty(task.getTitle())) {
            viewHolder.taskName.setText(task.getTitle());
        }
        viewHolder.taskDescription.setText(task.getDescription());
        viewHolder.completeBtn.setText("去完成");
        viewHolder.completeBtn.setSelected(true);
        viewHolder.completeBtn.setSelected(false);
        // A new listener is made on each bind so a recycled row acts on its current task and
        // position.
        viewHolder.completeBtn.setOnClickListener(new DeleteClickListener(this, position, task));
        return view;
    }

    /**
     * 按任务类型处理完成按钮的点击
     */
    void handleTaskClick(TaskBead.MyExtra task) {
        // Uses the same ids 13 to 17 as getView, each mapped to a label and a numeric code passed
        // to reportEvent. Other ids, or a null reporter, report nothing.
        if (taskHelper != null) {
            if (task.getId() == 13) {
                taskHelper.reportEvent("绑定", 564);
            } else if (task.getId() == 14) {
                taskHelper.reportEvent("上传", 565);
            } else if (task.getId() == 15) {
                taskHelper.reportEvent("发帖", 566);
            } else if (task.getId() == 16) {
                taskHelper.reportEvent("关注", 567);
            } else if (task.getId() == 17) {
                taskHelper.reportEvent("收藏", 568);
            }
        }
    }

    /**
     * Cached child views of one task row, stored as the row's tag.
     */
    public class TaskViewHolder {
        public TextView taskName;
        public TextView taskDescription;
        public TextView completeBtn;
        public ImageView iconView;
    }

}
