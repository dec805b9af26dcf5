/*
 * RecyclerView adapter with no items: it reports a count of zero, so the list never asks it to
 * create or bind a view holder.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class PlaceholderAdapter2 extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
