/*
 * Turns on the support library's auto-measure in both constructors, so a list inside a scrolling
 * parent is measured at the full height of its items.
 */
package com.gallezo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that measures the full height of its items, for a list inside a scrolling
 * parent (the support library's own auto-measure does that work).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Lets a wrap_content RecyclerView be measured by laying out its children, rather than
        // taking its size from the parent's bounds.
        setAutoMeasureEnabled(true);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

}
