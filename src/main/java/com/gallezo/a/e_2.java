package com.gallezo.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a c_2 adapter: a() items made from the item layout, then one footer row made
 * from the footer layout. Subclasses make the holders (a(View) for an item, b(View) for the
 * footer) and bind them (a(holder, position) and a(holder)). The load-more layout is kept as
 * given; no row shows it.
 */
public abstract class e_2 {

    private final int footerResourceId;
    private final int loadMoreResourceId;
    private final int itemResourceId;

    public e_2(int footerResourceId, int loadMoreResourceId, int itemResourceId) {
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
    public abstract int a();

    /** Makes an item's holder. */
    public abstract RecyclerView.ViewHolder a(View view);

    /** Makes the footer's holder. */
    public abstract RecyclerView.ViewHolder b(View view);

    /** Binds the footer. */
    public void a(RecyclerView.ViewHolder holder) {
    }

    /** Binds the item at a position of this section. */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** Rows of this section: its items and the footer. */
    int rowCount() {
        return a() + 1;
    }
}
