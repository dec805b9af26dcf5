/*
 * Fills a list with one row per BookFlagBean, showing its cname, formatted time and value, plus a
 * check box that mirrors the bean's select flag when the adapter is checkable. Rows are recycled
 * through a BookFlagViewHolder stored as the view's tag. Each bind gives the check box a
 * BookFlagCheckedListener holding that row's position, which forwards changes to whatever listener
 * setListener installed. getView reads flags without a null check and relies on getCount returning
 * 0 until setFlags supplies a list.
 */
package cn.qualelor.cartoon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.BookFlagBean;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class BookFlagAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BookFlagBean> flags;
    private boolean checkable;
    /**
     * Package-private so BookFlagCheckedListener can read it when an event fires; while null,
     * check changes are dropped.
     */
    BookFlagCheckListener listener;

    public BookFlagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return flags != null ? flags.size() : 0;
    }

    public void setCheckable(boolean checkable){
        this.checkable = checkable;
    }

    /**
     * Keeps the caller's list by reference and does not refresh the view, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setFlags(ArrayList<BookFlagBean> flags) {
        this.flags = flags;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed: every position gives null and 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class BookFlagViewHolder {
        TextView nameText;
        TextView timeText;
        TextView contentText;
        CheckBox checkBox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BookFlagViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the XML root are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bookflag, null);
            viewHolder = new BookFlagViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.iv_chaptername);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.iv_choose);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookFlagViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(flags.get(position).getCname());
        viewHolder.timeText.setText(StringUtils.formatTime(flags.get(position).getTime()));
        viewHolder.contentText.setText(flags.get(position).getValue());
        // The old listener is cleared before the check state is set, so a recycled view does
        // not report its old position.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (checkable) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The check state is written on every bind because a recycled box still holds the
            // previous row's state.
            if (flags.get(position).isSelect()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            // A hidden box still gets a listener below, but it cannot be toggled while gone.
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Attached after setChecked, so restoring the state above fires no callback; the new
        // listener carries this row's position.
        viewHolder.checkBox.setOnCheckedChangeListener(new BookFlagCheckedListener(this,position));
        return convertView;
    }

    public interface BookFlagCheckListener{
        void onFlagChecked(boolean isChecked, int position);
    }


    public void setListener(BookFlagCheckListener listener) {
        this.listener = listener;
    }
}
