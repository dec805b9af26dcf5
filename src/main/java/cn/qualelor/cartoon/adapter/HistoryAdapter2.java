/*
 * Shows a list of TextPair entries, one text row each, displaying only the second value of each
 * pair. The list reference passed in is read live on every call. Row views are recycled through a
 * holder stored as the view's tag, so a recycled row only has its text reset.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.TextPair;

import java.util.List;

public class HistoryAdapter2 extends BaseAdapter {
    private Context context;
    private List<TextPair> items;

    public HistoryAdapter2(Context context, List<TextPair> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes and do not stay with an
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        // With no view to recycle, a row is inflated and its holder stored as the tag. Otherwise
        // the holder is taken from the tag.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_searchhistory, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_historyName);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // The caller's list is read here on each bind. Changes to it appear only after
        // notifyDataSetChanged causes rows to rebind.
        holder.nameView.setText(items.get(position).getSecond());
        return convertView;
    }

    class HistoryViewHolder {
        TextView nameView;
    }
}
