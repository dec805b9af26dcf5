/*
 * Gives a grid layout manager its span sizes: header and footer rows of the wrapping adapter span
 * all columns, and item rows span one.
 */
package com.gallezo;

import android.support.v7.widget.GridLayoutManager;

/** In a grid ARecyclerView, lets header and footer rows take the whole row. */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ARecyclerView view;
    private final int spanCount;

    public GridSpanSizeLookup(ARecyclerView view, int spanCount) {
        this.view = view;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        HeaderFooterAdapter adapter = view.getAdapter();
        // spanCount must equal the grid's column count, or headers will not fill the row; before
        // an adapter is set, every row gets 1.
        return adapter != null && adapter.isHeaderOrFooter(position) ? spanCount : 1;
    }
}
