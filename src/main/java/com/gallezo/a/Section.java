/*
 * Describes one section for SectionedAdapter as three layout ids plus subclass hooks. The adapter
 * inflates the item or footer layout, passes the view to the matching create method, and then
 * calls the bind method with a position counted from the start of this section.
 */
package com.gallezo.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a SectionedAdapter: getItemCount() items made from the item layout, then one
 * footer row made from the footer layout. Subclasses make the holders (createItemViewHolder for an
 * item, createFooterViewHolder for the footer) and bind them (bindItemViewHolder and
 * bindFooterViewHolder). The load-more layout is kept as given; no row shows it.
 */
public abstract class Section {

    private final int footerResourceId;
    private final int loadMoreResourceId;
    private final int itemResourceId;

    /**
     * All three are layout resources, given in the order footer, load-more, item, which is not the
     * order the rows appear in.
     */
    public Section(int footerResourceId, int loadMoreResourceId, int itemResourceId) {
        this.footerResourceId = footerResourceId;
        this.loadMoreResourceId = loadMoreResourceId;
        this.itemResourceId = itemResourceId;
    }

    public int getFooterResourceId() {
        return footerResourceId;
    }

    public int getLoadMoreResourceId() {
        return loadMoreResourceId;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    /** The number of items. */
    public abstract int getItemCount();

    /** Makes an item's holder. */
    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    /** Makes the footer's holder. */
    public abstract RecyclerView.ViewHolder createFooterViewHolder(View view);

    /** Binds the footer. */
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Binds the item at a position of this section. */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Rows of this section: its items and the footer. */
    int rowCount() {
        // One more than getItemCount for the footer, so a section with no items still takes one
        // row; package-private, because only SectionedAdapter counts rows.
        return getItemCount() + 1;
    }
}
