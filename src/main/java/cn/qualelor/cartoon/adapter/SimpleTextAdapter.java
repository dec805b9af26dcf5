/*
 * Shows a list of strings in a RecyclerView, one text row per item, starting with twenty
 * placeholder rows. onCreateViewHolder and onBindViewHolder forward to public helpers that inflate
 * the row and set its text. The data methods either put new strings ahead of the current ones or
 * add them at the end, and every row is redrawn afterwards.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleTextAdapter extends RecyclerView.Adapter {

    private List<String> items = null;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((TextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SimpleTextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // Seeds the labels item1 through item20.
        for (int i = 0; i < 20; i++)
            items.add("item" + (i + 1));
    }

    public TextViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recycler_layout, parent, false);
        return new TextViewHolder(view);
    }

    public void bindItemViewHolder(TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // Stores the bound position as an Integer tag on the row view.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData(List<String> messageInfos) {
        // New strings go first. With items [a, b] and input [x], the input list becomes [x, a, b],
        // items is emptied and then refilled from it. The caller's list is changed as well.
        messageInfos.addAll(items);
        items.removeAll(items);
        items.addAll(messageInfos);
        notifyDataSetChanged();
    }

    public void appendData(List<String> messageInfos) {
        items.addAll(messageInfos);
        notifyDataSetChanged();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextViewHolder(View root) {
            super(root);
            textView = (TextView) root.findViewById(R.id.item_tv);
        }
    }
}
