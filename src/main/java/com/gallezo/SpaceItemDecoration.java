/*
 * Adds a fixed gap to the right and bottom of every item and none to the left or top, so gaps fall
 * between items and after the last column and row.
 */
package com.gallezo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts a horizontal and a vertical space (in pixels) on the right and bottom of each item. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets whatever its position; (8, 16) gives each item 8 px on
        // the right and 16 px below.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
