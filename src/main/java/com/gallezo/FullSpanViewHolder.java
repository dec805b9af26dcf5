/*
 * Wraps an item view in a view holder, gives the view match-parent width and wrap-content height,
 * and tags the view with its holder.
 */
package com.gallezo;

import android.support.v7.widget.RecyclerView;

public class FullSpanViewHolder extends RecyclerView.ViewHolder {

    public FullSpanViewHolder(android.view.View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
        itemView.setTag(this);

    }
}
