/*
 * Adds a gap of space pixels to each RecyclerView item's left and bottom, except that items at
 * even layout positions get no left gap, as in the first column of a two-column grid.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MainSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public MainSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        outRect.left = space;
        outRect.bottom = space;
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
        }

    }
}
